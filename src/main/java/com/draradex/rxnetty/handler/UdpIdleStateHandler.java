/*
 * Filters inbound UDP payloads until the first reply that is not one of the two command strings
 * arrives. A payload equal to either command is dropped without being forwarded. Any other payload
 * removes this handler and is passed upstream. If nothing is read within the reader idle time, a
 * SocketTimeoutException is sent up the pipeline and the handler registered as
 * "udpIdleStateHandler" is removed.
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

public class UdpIdleStateHandler extends IdleStateHandler {
    public final String LPB_FIRST_COMMAND = "WIFIKIT-214028-READ";
    public final String A11_FIRST_COMMAND = "HF-A11ASSISTHREAD";

    public UdpIdleStateHandler(Timer timer, long readerIdleTime, long writerIdleTime, long allIdleTime, TimeUnit unit) {
        super(timer, readerIdleTime, writerIdleTime, allIdleTime, unit);
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        // Any message that is not a ChannelBuffer throws ClassCastException here.
        ChannelBuffer bufferr = (ChannelBuffer) e.getMessage();
        // Decodes the readable bytes with the platform charset, so equals matches only when
        // they are exactly the command bytes.
        String msg = bufferr.toString(Charset.defaultCharset());

        // A matching payload returns without calling super, so it is neither forwarded nor counted
        // as read activity, and the reader idle timer keeps running.
        if (!msg.equals(A11_FIRST_COMMAND) && !msg.equals(LPB_FIRST_COMMAND)) {
            // Removing first means later datagrams bypass this handler; super then records the
            // read and forwards e upstream.
            ctx.getChannel().getPipeline().remove(this);
            super.messageReceived(ctx, e);
        }
    }

    @Override
    protected void channelIdle(ChannelHandlerContext ctx, IdleState state, long lastActivityTimeMillis) throws Exception {
        // Only reader idleness is handled; writer and all-idle events are ignored.
        if (state == IdleState.READER_IDLE) {
            Channels.fireExceptionCaught(ctx, new SocketTimeoutException());
            // The lookup is by name, so removal happens only if a handler was added under
            // "udpIdleStateHandler". The null check keeps remove(String) from failing on a missing
            // name.
            ChannelHandler channelHandler = ctx.getChannel().getPipeline().get("udpIdleStateHandler");
            if (channelHandler != null) {
                ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
            }
        }
    }
}
