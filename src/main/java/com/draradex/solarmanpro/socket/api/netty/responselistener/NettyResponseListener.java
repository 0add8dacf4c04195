package com.draradex.solarmanpro.socket.api.netty.responselistener;

/**
 * Receives the outcome of one request; both methods are called on a netty I/O thread.
 */
public interface NettyResponseListener<T> {

    void onSuccessNettyThread(T response);

    void onExceptionNettyThread(Throwable e);
}
