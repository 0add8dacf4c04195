/*
 * Base for Modbus write-register frames. It adds a scale value to the address, function code and
 * offset header. Scale is -1 unless the five-argument constructor is used.
 */
package com.draradex.solarmanpro.bean.localctrl.frame.modbus;

/**
 * <p>
 * modbus 写寄存器指令的基类
 */

public abstract class AbsWriteRegisterFrame extends AbsModbusFrame {

    /**
     * -1表示默认广播, 其他倍率缩放取倍率的倒数
     */
    private int scale = -1;

    public AbsWriteRegisterFrame(byte modbusAddr, byte funCode, short offsetAddr, int scale, String desc) {
        super(modbusAddr, funCode, offsetAddr, desc);
        this.scale = scale;
    }

    public AbsWriteRegisterFrame(byte modbusAddr, byte funCode, short offsetAddr, String desc) {
        // Leaves scale at -1.
        super(modbusAddr, funCode, offsetAddr, desc);
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    protected int framelength() {
        // No fields are added here, so the length is still the 4-byte header; subclasses add their
        // payload.
        int len = super.framelength();
        return len;
    }

}
