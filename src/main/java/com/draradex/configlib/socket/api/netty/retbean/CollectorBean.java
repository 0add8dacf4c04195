package com.draradex.configlib.socket.api.netty.retbean;

/**
 * A logger that answered the scan command: its address, MAC and serial number.
 */
public class CollectorBean {
    private String ip;
    private String mac;
    private String sn;

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
