package com.draradex.configlib.socket.api.netty.retbean;

/**
 * AT+WSLK reply: the link state message ("Connected", "Disconnected" or "RF Off") and, when
 * connected, the router's SSID and MAC.
 */
public class WSLKRetBean extends BaseRetBean {
    private String message;
    private String ssid;
    private String mac;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
