/*
 * Reader-idle timeout for waiting on a reply: each reply is logged, and the two fixed notice
 * strings are ignored. The first other reply removes this handler and is passed on. If the reader
 * side stays idle first, channelIdle fires a SocketTimeoutException up the pipeline, where the
 * decoders and ConnHandler react, and then removes the handler registered as
 * "udpIdleStateHandler".
 */
package com.draradex.solarmanpro.socket.api.netty.handler;

import com.orhanobut.logger.Logger;

import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.ChannelHandler;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.handler.timeout.IdleState;
import org.jboss.netty.handler.timeout.IdleStateHandler;
import org.jboss.netty.util.Timer;

public class UdpIdleStateHandler extends IdleStateHandler {
    public UdpIdleStateHandler(Timer timer,
                               long readerIdleTime, long writerIdleTime, long allIdleTime,
                               TimeUnit unit) {
        super(timer, readerIdleTime, writerIdleTime, allIdleTime, unit);

    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {

        // The message must be a ChannelBuffer; its readable bytes are decoded with the platform
        // charset.
        ChannelBuffer bufferr = (ChannelBuffer) e.getMessage();
        String msg = bufferr.toString(Charset.defaultCharset());

        Logger.d(msg);
        //过滤设备的读取提示信息
        if (!msg.equals("HF-A11ASSISTHREAD")
                && !msg.equals("WIFIKIT-214028-READ")) {
            ///收到的消息不是上面两条提示信息时，移除本超时连接判断
            ctx.getChannel().getPipeline().remove(this);
            // Called after remove, so super still records the read and sends the message on to the
            // next handler.
            super.messageReceived(ctx, e);
        }
    }

    @Override
    protected void channelIdle(ChannelHandlerContext ctx, IdleState state, long lastActivityTimeMillis) throws Exception {
        Logger.d(state.toString());
        if (state == IdleState.READER_IDLE) {
            // Fired from this context, so the exception reaches only the handlers after this one.
            Channels.fireExceptionCaught(ctx, new SocketTimeoutException());
            // Handlers reached by the fired exception may already have removed this name, hence
            // the null check before removing.
            ChannelHandler handler = ctx.getChannel().getPipeline().get("udpIdleStateHandler");
            if (handler != null) {
                ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
            }
        }
    }
}
