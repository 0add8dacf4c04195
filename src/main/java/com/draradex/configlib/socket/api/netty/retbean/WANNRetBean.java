package com.draradex.configlib.socket.api.netty.retbean;

/**
 * AT+WANN reply: how the logger got its address on the router (mode), and its address, mask and
 * gateway there.
 */
public class WANNRetBean extends BaseRetBean {
    private String mode;
    private String address;
    private String mask;
    private String gateway;

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }
}
