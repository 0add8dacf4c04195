/*
 * Watches connection state and exceptions on socket channels and keeps a shared map of open
 * channels, keyed by remote IP, in step with channel closes. Connects and disconnects are only
 * logged. An exception event is logged and given to ExceptionUtil. A timeout also removes the
 * handler named "udpIdleStateHandler". A timeout, a refused connect or a closed channel then
 * closes the channel, and its close listener drops that IP's entry, or clears the whole map when
 * the address is unknown.
 */
package com.draradex.solarmanpro.socket.api.netty.handler;

import com.draradex.solarmanpro.util.ExceptionUtil;
import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.channels.ClosedChannelException;
import java.util.Map;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandler;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.DefaultExceptionEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.socket.SocketChannel;

public class ConnHandler extends SimpleChannelUpstreamHandler {
    /**
     * Supplied by the caller; this handler only removes entries or clears the map, and does so on
     * the thread that completes each close.
     */
    Map<String, SocketChannel> SocketChannels;

    public ConnHandler(Map<String, SocketChannel> socketChannels) {
        SocketChannels = socketChannels;

    }

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelConnected(ctx, e);
        Logger.d("connected");
    }

    @Override
    public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelDisconnected(ctx, e);
        Logger.d("disconnected");
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, final ExceptionEvent evt) throws Exception {
        if (evt instanceof DefaultExceptionEvent) {

            // Both calls wrap the cause in a new Exception, so the logged and reported trace
            // belongs to the wrapper, with the real error as its cause.
            Logger.d(new Exception(evt.getCause()));
            ExceptionUtil.handleException(new Exception(evt.getCause()));

            Throwable exception = ((DefaultExceptionEvent) evt).getCause();
            if (exception instanceof SocketTimeoutException) {
                handleTimeout(ctx, evt);
            } else if (exception instanceof ConnectException || exception instanceof ClosedChannelException) {
                closeChannel(ctx.getChannel());
            }

        }
        // Every event, whether handled above or not, still goes on to SimpleChannelUpstreamHandler
        // after the local handling.
        super.exceptionCaught(ctx, evt);
    }

    private void handleTimeout(ChannelHandlerContext ctx, ExceptionEvent evt) throws Exception {
        //Udp超时连接仍然保存,超时未收到响应udpIdleStateHandler抛出超时异常，此时将udpIdleStateHandler移除,以便下次send的发送
        ChannelHandler handler = ctx.getChannel().getPipeline().get("udpIdleStateHandler");
        if (handler != null) {
            ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
        }

        // The idle handler is removed before the close starts, so it cannot fire another timeout
        // on this channel during the close.
        closeChannel(ctx.getChannel());
    }

    private void closeChannel(final Channel channel) {
        ChannelFuture future = channel.close();
        future.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                // Read only once the close has completed; if no remote address is left this is
                // null and the whole map is cleared instead of one entry.
                InetSocketAddress address = (InetSocketAddress) channel.getRemoteAddress();
                if (address != null) {
                    String ip = address.getAddress().getHostAddress();
                    // timeout断开的连接可以确定断开的通道名
                    SocketChannels.remove(ip);
                } else {
                    // ChannelClosed断开的连接无法确定断开的通道名，只要清除
                    SocketChannels.clear();
                }
            }
        });
    }
}
