/*
 * Decodes one inbound message to a String, logs it, and passes the listener a typed object built
 * by the subclass's parseToJavaBean, then removes itself from the pipeline. Exception events go to
 * the same listener. For a SocketTimeoutException, the handler named "udpIdleStateHandler" is
 * removed first. In every exception case this decoder also removes itself, so each instance ends
 * after one reply or one error.
 */
package com.draradex.solarmanpro.socket.api.netty.codec.base;

import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;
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
    protected Object decode(ChannelHandlerContext ctx, Channel channel, Object msg) throws Exception {
        // The superclass turns the buffer into text, and the same String is returned below so
        // later handlers still receive it.
        String ret = (String) super.decode(ctx, channel, msg);

        Logger.d(ret);

        try {
            nettyResponseListener.onSuccessNettyThread(parseToJavaBean(ret));
        } catch (OfflineReqErrorException e) {
            nettyResponseListener.onExceptionNettyThread(e);
        } finally {
            channel.getPipeline().remove(this);//client 只会收取一次响应，接收响应后remove掉这个handler
        }
        return ret;
    }

    @Override
    public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent evt) throws Exception {
        Logger.d(evt.toString());
        if (evt instanceof DefaultExceptionEvent) {
            try {
                //UDP超时连接仍然保存,超时未收到响应udpIdleStateHandler抛出超时异常，此时将udpIdleStateHandler移除,以便下次send的发送
                if (((DefaultExceptionEvent) evt).getCause() instanceof SocketTimeoutException) {
                    ChannelHandler handler = ctx.getChannel().getPipeline().get("udpIdleStateHandler");
                    if (handler != null) {
                        ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
                    }
                } else {
                    // A non-timeout cause is still forwarded down the pipeline before the listener
                    // is told, while a timeout is not forwarded.
                    super.handleUpstream(ctx, evt);
                }
                nettyResponseListener.onExceptionNettyThread(((DefaultExceptionEvent) evt).getCause());//这里的SocketTimeoutException由UDP超时检测产生
            } finally {
                ctx.getChannel().getPipeline().remove(this);//超时后移除本handler
            }
        } else {
            super.handleUpstream(ctx, evt);
        }
    }

    /**
     * Subclasses build T from the decoded text; throwing OfflineReqErrorException makes decode
     * call onExceptionNettyThread instead of onSuccessNettyThread.
     */
    protected abstract T parseToJavaBean(String s) throws OfflineReqErrorException;
}
