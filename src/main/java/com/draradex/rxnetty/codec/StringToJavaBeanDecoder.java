/*
 * Abstract one-shot decoder: StringDecoder turns the datagram into a String, the subclass's
 * parseToJavaBean turns that into T, and the result or the parse error goes to a
 * NettyResponseListener on the Netty thread. Both a reply and an exception event remove the
 * decoder from the pipeline, so each instance answers one request.
 */
package com.draradex.rxnetty.codec;

import com.draradex.rxnetty.responselistener.NettyResponseListener;
import com.orhanobut.logger.Logger;

import java.net.SocketTimeoutException;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelEvent;
import org.jboss.netty.channel.ChannelHandler;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.DefaultExceptionEvent;
import org.jboss.netty.handler.codec.string.StringDecoder;

public abstract class StringToJavaBeanDecoder<T> extends StringDecoder {

    NettyResponseListener<T> nettyResponseListener;

    public StringToJavaBeanDecoder(NettyResponseListener<T> nettyResponseListener) {
        this.nettyResponseListener = nettyResponseListener;
    }

    public NettyResponseListener<T> getNettyResponseListener() {
        return nettyResponseListener;
    }

    @Override
    protected Object decode(ChannelHandlerContext channelHandlerContext, Channel channel, Object msg) throws Exception {
        String ret = (String) super.decode(channelHandlerContext, channel, msg);
        Logger.d(ret);

        try {
            nettyResponseListener.onSuccessNettyThread(parseToJavaBean(ret));
        } catch (Exception e) {
            nettyResponseListener.onExceptionNettyThread(e);
        } finally {
            // Removal is in finally, so a parse failure also ends this decoder; the string is
            // still returned and passed on.
            channel.getPipeline().remove(this);
        }
        return ret;
    }

    @Override
    public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent evt) throws Exception {
        if (evt instanceof DefaultExceptionEvent) {
            try {
                // A timeout removes udpIdleStateHandler so this request fires no further timeout
                // events, and the event is not forwarded to later handlers.
                if (((DefaultExceptionEvent) evt).getCause() instanceof SocketTimeoutException) {
                    ChannelHandler timeoutHandler = ctx.getChannel().getPipeline().get("udpIdleStateHandler");
                    if (timeoutHandler != null) {
                        ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
                    }
                } else {
                    // Other causes are forwarded first and then reported to the listener below as
                    // well.
                    super.handleUpstream(ctx, evt);
                }
                nettyResponseListener.onExceptionNettyThread(((DefaultExceptionEvent) evt).getCause());
            } finally {
                ctx.getChannel().getPipeline().remove(this);
            }
        } else {
            super.handleUpstream(ctx, evt);
        }
    }

    /**
     * Throwing here sends the error to onExceptionNettyThread instead of onSuccessNettyThread.
     */
    abstract protected T parseToJavaBean(String result) throws Exception;
}
