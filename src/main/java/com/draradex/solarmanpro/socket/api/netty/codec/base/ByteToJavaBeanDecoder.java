/*
 * Hands the first inbound buffer on a channel to a ChannelBufferResponseListener, then removes
 * itself from the pipeline, so each instance serves one response. decode reports the raw buffer as
 * a success, or reports any failure from the cast or the listener as an exception. handleUpstream
 * sends exception events straight to the listener instead of down the pipeline.
 */
package com.draradex.solarmanpro.socket.api.netty.codec.base;

import com.draradex.solarmanpro.socket.api.netty.responselistener.ChannelBufferResponseListener;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelEvent;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.DefaultExceptionEvent;
import org.jboss.netty.handler.codec.oneone.OneToOneDecoder;

public class ByteToJavaBeanDecoder extends OneToOneDecoder {
    private ChannelBufferResponseListener listener;

    public ByteToJavaBeanDecoder(ChannelBufferResponseListener listener) {
        this.listener = listener;
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, Channel channel, Object msg) throws Exception {
        ChannelBuffer channelBuffer = null;
        try {
            // A message that is not a ChannelBuffer makes this cast throw, so the listener gets
            // onExceptionNettyThread and decode returns null.
            channelBuffer = (ChannelBuffer) msg;
            listener.onSuccessNettyThread(channelBuffer);
        } catch (Exception e) {
            listener.onExceptionNettyThread(e);
        } finally {
            channel.getPipeline().remove(this);//client 只会收取一次响应，接收响应后remove掉这个handler
        }
        return channelBuffer;
    }

    @Override
    public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent evt) throws Exception {
        if (evt instanceof DefaultExceptionEvent) {
            // The event is not passed to super, so later handlers never see this exception.
            listener.onExceptionNettyThread(((DefaultExceptionEvent) evt).getCause());//这里的SocketTimeoutException由UDP超时检测产生
        } else {
            super.handleUpstream(ctx, evt);
        }
    }
}
