package com.draradex.solarmanpro.socket.api.netty.retbean;

/**
 * Voltage read result, in volts (register value / 10).
 */
public class ReadVRetBean extends BaseRetBean {
    private float volt;

    public float getVolt() {
        return volt;
    }

    public void setVolt(float volt) {
        this.volt = volt;
    }
}
