/*
 * Works like StringToJavaBeanDecoder, but stays in the pipeline until a reply parses, so a reply
 * that fails to parse is reported and the decoder waits for the next datagram. A reply equal to
 * either of two fixed strings is reported as a SocketTimeoutException and ends the decoder, and so
 * does any exception event. The two public fields hold those same strings.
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

public abstract class StringToJavaBeanDecoderLong<T> extends StringDecoder {

    public final String LPB_FIRST_COMMAND = "WIFIKIT-214028-READ";
    public final String A11_FIRST_COMMAND = "HF-A11ASSISTHREAD";

    NettyResponseListener<T> nettyResponseListener;

    public StringToJavaBeanDecoderLong(NettyResponseListener<T> nettyResponseListener) {
        this.nettyResponseListener = nettyResponseListener;
    }

    public NettyResponseListener<T> getNettyResponseListener() {
        return nettyResponseListener;
    }

    @Override
    protected Object decode(ChannelHandlerContext channelHandlerContext, Channel channel, Object msg) throws Exception {
        String ret = (String) super.decode(channelHandlerContext, channel, msg);
        Logger.d(ret);

        // Exact, case-sensitive match; a null string skips this check and goes to parseToJavaBean.
        if (ret != null && (ret.equals("HF-A11ASSISTHREAD") || ret.equals("WIFIKIT-214028-READ"))) {
            // A new SocketTimeoutException, so the listener sees the same type as a real timeout
            // event; this path leaves udpIdleStateHandler in place.
            nettyResponseListener.onExceptionNettyThread(new SocketTimeoutException());
            channel.getPipeline().remove(StringToJavaBeanDecoderLong.this);
        } else {
            try {
                    // Removal comes after delivery, so if parsing or the listener throws, the
                    // decoder stays for the next datagram.
                    nettyResponseListener.onSuccessNettyThread(parseToJavaBean(ret));
                    channel.getPipeline().remove(StringToJavaBeanDecoderLong.this);
            } catch (Exception e) {
                // The listener can get several exception calls for one request, one for each reply
                // that fails to parse.
                nettyResponseListener.onExceptionNettyThread(e);
            }



        }

        return ret;
    }

    @Override
    public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent evt) throws Exception {
        if (evt instanceof DefaultExceptionEvent) {
            try {
                // Timeout handling matches StringToJavaBeanDecoder: the idle handler is removed
                // and the event is not forwarded.
                if (((DefaultExceptionEvent) evt).getCause() instanceof SocketTimeoutException) {
                    ChannelHandler timeoutHandler = ctx.getChannel().getPipeline().get("udpIdleStateHandler");
                    if (timeoutHandler != null) {
                        ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
                    }
                } else {
                    super.handleUpstream(ctx, evt);
                }
                nettyResponseListener.onExceptionNettyThread(((DefaultExceptionEvent) evt).getCause());
            } finally {
                // Any exception event ends this decoder, unlike a parse failure in decode.
                ctx.getChannel().getPipeline().remove(this);
            }
        } else {
            super.handleUpstream(ctx, evt);
        }
    }

    abstract protected T parseToJavaBean(String result) throws Exception;
}
