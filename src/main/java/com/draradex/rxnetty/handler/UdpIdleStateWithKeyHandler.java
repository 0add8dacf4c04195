/*
 * Waits for a UDP payload whose text contains a given key, dropping everything else, and raises a
 * SocketTimeoutException if no read arrives in time. The first matching payload removes this
 * handler and is forwarded upstream. On reader idle, the exception goes up the pipeline and the
 * handler named "udpIdleStateHandler" is removed if present.
 */
package com.draradex.rxnetty.handler;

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
    /**
     * This is the substring a decoded payload must contain to pass; a null key makes contains
     * throw NullPointerException on the first message.
     */
    private String key;

    public UdpIdleStateWithKeyHandler(Timer timer, long readerIdleTime, long writerIdleTime, long allIdleTime, TimeUnit unit, String key) {
        super(timer, readerIdleTime, writerIdleTime, allIdleTime, unit);
        this.key = key;
    }

    @Override
    protected void channelIdle(ChannelHandlerContext ctx, IdleState state, long lastActivityTimeMillis) throws Exception {
        if (state == IdleState.READER_IDLE) {
            Channels.fireExceptionCaught(ctx, new SocketTimeoutException());
            // Removes by name rather than this, so nothing is removed unless the handler was
            // registered as "udpIdleStateHandler".
            ChannelHandler channelHandler = ctx.getChannel().getPipeline().get("udpIdleStateHandler");
            if (channelHandler != null) {
                ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
            }
        }
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        ChannelBuffer bufferr = (ChannelBuffer) e.getMessage();
        String msg = bufferr.toString(Charset.defaultCharset());
        // Non-matching payloads skip super, so they are not forwarded and do not reset the reader
        // idle timer.
        if (msg != null && msg.contains(key)) {
            ctx.getChannel().getPipeline().remove(this);
            super.messageReceived(ctx, e);
        }
    }
}
