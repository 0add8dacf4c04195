package com.draradex.solarmanpro.socket.api.netty.reqbean;

/**
 * Target of an offline request: the device address and port, and the reply timeout in seconds
 * (0 leaves the choice to the UDP manager's default).
 */
public class OfflineBaseReqBean {
    private String ip;
    private int port;
    private int timeout;

    public OfflineBaseReqBean(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getTimeout() {
        return timeout;
    }
}
