/*
 * Write-multiple-registers frame meant for one parameter. It also carries a min and max bound and
 * the Class of the value type. encode does not use these; callers read the bounds through the
 * getters and check a value's type with equalType.
 */
package com.draradex.solarmanpro.bean.localctrl.frame.modbus;

/**
 * modbus写寄存器, 功能码16(10H)包装,  针对单个寄存器写入<br/>
 */

public class WriteRegisterSingleParamFrame<T> extends WriteMultiRegisterFrame {

    private T max;

    private T min;

    private Class<T> type;

    public WriteRegisterSingleParamFrame(byte modbusAddr, short offsetAddr, String desc, T min, T max, Class<T> type) {
        // The scale stays -1 with this constructor.
        super(modbusAddr, offsetAddr, desc);
        this.max = max;
        this.min = min;
        this.type = type;
    }

    public WriteRegisterSingleParamFrame(byte modbusAddr, short offsetAddr, int scale, String desc, T min, T max, Class<T> type) {
        // The scale is passed to the base class; the bounds and type are kept here.
        super(modbusAddr, offsetAddr, scale, desc);
        this.max = max;
        this.min = min;
        this.type = type;
    }

    public T getMax() {
        return max;
    }

    public void setMax(T max) {
        this.max = max;
    }

    public T getMin() {
        return min;
    }

    public void setMin(T min) {
        this.min = min;
    }

    public boolean equalType(Object arg) {
        // True when arg is an instance of the stored class or a subclass of it; false for null.
        return this.type.isInstance(arg);
    }

}
