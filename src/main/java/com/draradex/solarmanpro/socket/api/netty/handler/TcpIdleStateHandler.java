package com.draradex.solarmanpro.socket.api.netty.handler;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.channel.ChannelHandler;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.handler.timeout.IdleState;
import org.jboss.netty.handler.timeout.IdleStateHandler;
import org.jboss.netty.util.Timer;

/**
 * Reply timer of one TCP request. TcpManager adds it as "tcpIdleStateHandler" after the response
 * decoder; the first reply removes it, and a read timeout is reported as a SocketTimeoutException.
 */
public class TcpIdleStateHandler extends IdleStateHandler {

    public TcpIdleStateHandler(Timer timer, long readerIdleTime, long writerIdleTime, long allIdleTime, TimeUnit unit) {
        super(timer, readerIdleTime, writerIdleTime, allIdleTime, unit);
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        // The reply has arrived, so this request's timer stops.
        ctx.getChannel().getPipeline().remove(this);
        super.messageReceived(ctx, e);
    }

    @Override
    protected void channelIdle(ChannelHandlerContext ctx, IdleState state, long lastActivityTimeMillis) throws Exception {
        if (state == IdleState.READER_IDLE) {
            // Fired from the head of the pipeline, because this handler comes after the response
            // decoder: ConnHandler closes the channel and the decoder tells its listener.
            Channels.fireExceptionCaught(ctx.getChannel(), new SocketTimeoutException());
            ChannelHandler handler = ctx.getChannel().getPipeline().get("tcpIdleStateHandler");
            if (handler != null) {
                ctx.getChannel().getPipeline().remove("tcpIdleStateHandler");
            }
        }
    }
}
