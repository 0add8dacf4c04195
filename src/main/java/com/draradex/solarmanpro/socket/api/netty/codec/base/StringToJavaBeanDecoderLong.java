/*
 * Like StringToJavaBeanDecoder, it turns a reply into a String and passes a parsed T to a
 * NettyResponseListener, but it stays in the pipeline until a reply parses. Either of two fixed
 * notice strings is reported to the listener as a SocketTimeoutException and ends the handler. A
 * reply that makes parseToJavaBean throw OfflineReqErrorException only goes to ExceptionUtil, and
 * the handler stays for the next message. Exception events follow the same code as in
 * StringToJavaBeanDecoder, removing "udpIdleStateHandler" on timeouts and then this handler.
 */
package com.draradex.solarmanpro.socket.api.netty.codec.base;

import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;
import com.draradex.solarmanpro.util.ExceptionUtil;

import java.net.SocketTimeoutException;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelEvent;
import org.jboss.netty.channel.ChannelHandler;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.DefaultExceptionEvent;
import org.jboss.netty.handler.codec.string.StringDecoder;

/**
 * 与StringToJavaBeanDecoder类似，但收到设备的读取提示信息时按超时处理，
 * 解析失败时不移除本handler<br/>
 *
 * @param <T>
 */
public abstract class StringToJavaBeanDecoderLong<T> extends StringDecoder {

    NettyResponseListener<T> nettyResponseListener;

    public StringToJavaBeanDecoderLong(NettyResponseListener<T> nettyResponseListener) {
        this.nettyResponseListener = nettyResponseListener;
    }

    public NettyResponseListener<T> getNettyResponseListener() {
        return nettyResponseListener;
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, Channel channel, Object msg) throws Exception {
        String ret = (String) super.decode(ctx, channel, msg);


        //该部分是处理设备返回的读取提示信息，收到此消息则直接按超时处理
        if (ret != null && (ret.equals("HF-A11ASSISTHREAD") || ret.equals("WIFIKIT-214028-READ"))) {
            nettyResponseListener.onExceptionNettyThread(new SocketTimeoutException());
            channel.getPipeline().remove(this);//acquire 只会收取一次响应，接收响应后remove掉这个handler
        } else {
            try {
                nettyResponseListener.onSuccessNettyThread(parseToJavaBean(ret));
                // Removal comes after parsing inside the try, so if parseToJavaBean throws
                // OfflineReqErrorException this handler keeps waiting for another reply.
                channel.getPipeline().remove(this);//acquire 只会收取一次响应，接收响应后remove掉这个handler
            } catch (OfflineReqErrorException e) {
                // The listener is not called here; it hears next from a later reply, a notice
                // string, or an exception event.
                ExceptionUtil.handleException(e);
            }
        }
        return ret;
    }

    @Override
    public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent evt) throws Exception {
        if (evt instanceof DefaultExceptionEvent) {
            try {
                //UDP超时连接仍然保存,超时未收到响应udpIdleStateHandler抛出超时异常，此时将udpIdleStateHandler移除,以便下次send的发送
                if (((DefaultExceptionEvent) evt).getCause() instanceof SocketTimeoutException) {
                    ChannelHandler handler = ctx.getChannel().getPipeline().get("udpIdleStateHandler");
                    if (handler != null) {
                        ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
                    }
                } else {
                    super.handleUpstream(ctx, evt);
                }
                // Reached for timeouts and forwarded errors alike, so the listener is told before
                // the finally block removes this handler.
                nettyResponseListener.onExceptionNettyThread(((DefaultExceptionEvent) evt).getCause());//这里的SocketTimeoutException由UDP超时检测产生
            } finally {
                ctx.getChannel().getPipeline().remove(this);//超时后移除本handler
            }
        } else {
            super.handleUpstream(ctx, evt);
        }
    }

    protected abstract T parseToJavaBean(String s) throws OfflineReqErrorException;
}
