/*
 * Hands each received datagram buffer to a ChannelBufferResponseListener on the Netty I/O thread,
 * then removes itself from the pipeline, so one installation serves one reply.
 */
package com.draradex.rxnetty.codec;

import com.draradex.rxnetty.responselistener.ChannelBufferResponseListener;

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
    protected Object decode(ChannelHandlerContext channelHandlerContext, Channel channel, Object msg) throws Exception {
        ChannelBuffer result = null;
        try {
            result = (ChannelBuffer) msg;
            listener.onSuccessNettyThread(result);
        } catch (Exception e) {
            listener.onExceptionNettyThread(e);
        } finally {
            // Removal is in finally, so the decoder is one-shot even when the cast or the listener
            // fails.
            channel.getPipeline().remove(this);
        }
        // Null after a failed cast, and OneToOneDecoder does not pass a null result on.
        return result;
    }

    @Override
    public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent evt) throws Exception {
        // Exception events stop here and go to the listener; unlike decode, this path leaves the
        // decoder in the pipeline.
        if (evt instanceof DefaultExceptionEvent) {

            listener.onExceptionNettyThread(((DefaultExceptionEvent) evt).getCause());

        } else {
            super.handleUpstream(ctx, evt);
        }
    }
}
