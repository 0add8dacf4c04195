/*
 * Uses the same reader-idle timeout as UdpIdleStateHandler, but a reply counts only if its text
 * contains the key given at construction. A matching reply removes this handler and is passed on.
 * Any other reply is dropped without updating the read time, so the timeout can still fire, raise
 * a SocketTimeoutException and remove the handler named "udpIdleStateHandler".
 */
package com.draradex.solarmanpro.socket.api.netty.handler;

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

public class UdpIdleStateWithKeyHandler extends IdleStateHandler {
    private String key;
    public UdpIdleStateWithKeyHandler(Timer timer,
                               long readerIdleTime, long writerIdleTime, long allIdleTime,
                               TimeUnit unit,String key) {
        super(timer, readerIdleTime, writerIdleTime, allIdleTime, unit);
        this.key = key;
    }

    @Override
    protected void channelIdle(ChannelHandlerContext ctx, IdleState state, long lastActivityTimeMillis) throws Exception {
        if (state == IdleState.READER_IDLE) {
            Channels.fireExceptionCaught(ctx, new SocketTimeoutException());
            ChannelHandler handler = ctx.getChannel().getPipeline().get("udpIdleStateHandler");
            if (handler != null) {
                ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
            }
        }
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {

        // Decoded like UdpIdleStateHandler: any ChannelBuffer, readable bytes, platform charset.
        ChannelBuffer bufferr = (ChannelBuffer) e.getMessage();
        String msg = bufferr.toString(Charset.defaultCharset());
        // Substring match: with key "abc", the reply "xabcy" passes and "xaby" is dropped; a null
        // key makes contains throw.
        if (msg!=null &&msg.contains(key)) {
            ///收到包含key的消息时，移除本超时连接判断
            ctx.getChannel().getPipeline().remove(this);
            // Called after remove, as in UdpIdleStateHandler, so the matching message still
            // reaches later handlers.
            super.messageReceived(ctx, e);
        }
    }
}
