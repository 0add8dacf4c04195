package com.draradex.solarmanpro.socket.api.netty.retbean;

/**
 * Modbus read result: the unsigned 16-bit register value.
 */
public class GetModbusRetBean extends BaseRetBean {
    private int modbus;

    public int getModbus() {
        return modbus;
    }

    public void setModbus(int modbus) {
        this.modbus = modbus;
    }
}
