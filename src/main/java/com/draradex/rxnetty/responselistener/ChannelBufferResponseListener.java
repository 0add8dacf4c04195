/*
 * Implements NettyResponseListener for ChannelBuffer with both callbacks empty, so every response
 * and exception is ignored.
 */
package com.draradex.rxnetty.responselistener;

import org.jboss.netty.buffer.ChannelBuffer;

public class ChannelBufferResponseListener implements NettyResponseListener<ChannelBuffer> {

    @Override
    public void onSuccessNettyThread(ChannelBuffer response) {

    }

    @Override
    public void onExceptionNettyThread(Throwable cause) {

    }
}
