/*
 * Base for Modbus request frames. It holds the device address, the function code and the starting
 * register offset, plus a free-text desc. encode writes the 4-byte header; subclasses call
 * super.encode, append their own fields and extend framelength to match. The desc-only constructor
 * leaves address, function code and offset at 0.
 */
package com.draradex.solarmanpro.bean.localctrl.frame.modbus;

import com.draradex.solarmanpro.bean.localctrl.frame.Frame;
import com.draradex.solarmanpro.exception.FrameEncodeException;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * <p>
 * modbus 格式字节码描述,  <br/>
 * <table  border="1"  bordercolor="#000000" cellspacing="0" cellpadding="0" style="border-collapse:collapse;" >
 * <tr><td colspan="3">modbus 地址</td><td colspan="3">功能代码</td><td colspan="3">偏移地址</td></tr>
 * <tr><td style="width: 60pt;" colspan="3">1</td><td style="width: 60pt;" colspan="3">1</td>
 * <td style="width: 60pt;" colspan="3">2</td></tr>
 * <tr><td style="width: 60pt;" colspan="4">个数(功能码03才有)</td><td style="width: 60pt;" colspan="5">寄存器数(功能码03才有)</td><td></td></tr>
 * <tr><td style="width: 60pt;" colspan="4">1</td><td style="width: 60pt;" colspan="5">1</td><td></td></tr>
 */

public abstract class AbsModbusFrame implements Frame {
    protected byte modbusAddr;
    protected byte funCode;
    protected short offsetAddr;

//	没什么实质用处,用于描述整个指令的,方便阅读和调试
    protected String desc;

    /**
     * All three header fields are set here; the other constructor leaves them at 0.
     */
    public AbsModbusFrame(byte modbusAddr, byte funCode, short offsetAddr, String desc) {
        this.modbusAddr = modbusAddr;
        this.funCode = funCode;
        this.offsetAddr = offsetAddr;
        this.desc = desc;
    }

    public AbsModbusFrame(String desc) {
        this.desc = desc;
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public byte getModbusAddr() {
        return modbusAddr;
    }

    public void setModbusAddr(byte modbusAddr) {
        this.modbusAddr = modbusAddr;
    }


    public byte getFunCode() {
        return funCode;
    }

    public void setFunCode(byte funCode) {
        this.funCode = funCode;
    }

    public short getOffsetAddr() {
        return offsetAddr;
    }

    public void setOffsetAddr(short offsetAddr) {
        this.offsetAddr = offsetAddr;
    }

    public abstract String toFullDesc();


    /**
     * One address byte, one function-code byte and two offset bytes make 4; subclasses add the
     * length of what they append.
     */
    protected int framelength() {
        return 4;
    }

    /**
     * modbusAddr和offsetAddr都默认是大端序
     */
    @Override
    public byte[] encode() throws FrameEncodeException {
        // The buffer is always 4 bytes and does not use framelength(), so this method returns only
        // the header even when a subclass adds fields; with address 0x01, function 0x03 and offset
        // 0x0010 it gives 01 03 00 10.
        ChannelBuffer buf = ChannelBuffers.buffer(ByteOrder.BIG_ENDIAN, 4);
        buf.writeByte(this.modbusAddr);
        buf.writeByte(this.funCode);
        buf.writeShort(this.offsetAddr);

        // The buffer was created with capacity 4 and filled completely, so the backing array is
        // exactly the header.
        byte[] bs = buf.array();
        return bs;
    }


}
