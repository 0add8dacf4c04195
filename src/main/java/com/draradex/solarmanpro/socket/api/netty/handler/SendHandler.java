/*
 * Passes every outbound write request on unchanged; it adds no behaviour of its own beyond
 * SimpleChannelDownstreamHandler.
 */
package com.draradex.solarmanpro.socket.api.netty.handler;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelDownstreamHandler;

public class SendHandler extends SimpleChannelDownstreamHandler {
    @Override
    public void writeRequested(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        super.writeRequested(ctx, e);
    }
}
