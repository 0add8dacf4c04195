package com.draradex.configlib.socket.api.netty.retbean;

/**
 * Result of one device exchange: status 1 is success, -1 failure.
 */
public class BaseRetBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
