/*
 * Both callbacks of this listener for raw ChannelBuffer responses have empty bodies, so any
 * response or error delivered to it is dropped.
 */
package com.draradex.solarmanpro.socket.api.netty.responselistener;

import org.jboss.netty.buffer.ChannelBuffer;

public class ChannelBufferResponseListener implements NettyResponseListener<ChannelBuffer> {

    @Override
    public void onSuccessNettyThread(ChannelBuffer response) {

    }

    @Override
    public void onExceptionNettyThread(Throwable e) {

    }
}
