package com.draradex.solarmanpro.socket.api.netty.retbean;

/**
 * Raw reply bytes of a typed (self-defined) command.
 */
public class SelfCommandRetBean extends BaseRetBean {
    private byte[] value;

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
