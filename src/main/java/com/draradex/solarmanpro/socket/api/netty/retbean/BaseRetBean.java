package com.draradex.solarmanpro.socket.api.netty.retbean;

/**
 * Result of one device exchange: status 1 is success, -1 failure.
 */
public class BaseRetBean {
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
