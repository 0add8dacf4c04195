/*
 * Builds a Modbus read-holding-registers frame with function code 3: the 4-byte header followed by
 * a big-endian 16-bit register count, 6 bytes in all.
 */
package com.draradex.solarmanpro.bean.localctrl.frame.modbus;

import com.draradex.solarmanpro.exception.FrameEncodeException;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * modbus即时读取数据  功能码03
 */

public class ReadHoldingRegisterFrame extends AbsModbusFrame {
    protected short numOfRegister;


    public ReadHoldingRegisterFrame(byte modbusAddr, short offsetAddr, short numOfRegister, String desc) {
        // The function code is fixed at 0x03, so callers supply only the address, offset and
        // count.
        super(modbusAddr, (byte) 0x3, offsetAddr, desc);
        this.numOfRegister = numOfRegister;
    }


    @Override
    public String toFullDesc() {
        return this.desc;
    }

    @Override
    public byte[] encode() throws FrameEncodeException {
        // 4 header bytes plus 2 for the count gives 6.
        int len = framelength();
        ChannelBuffer buf = ChannelBuffers.buffer(ByteOrder.BIG_ENDIAN, len);
        byte[] b = super.encode();
        buf.writeBytes(b);
        // For address 1, offset 0 and a count of 10 the frame is 01 03 00 00 00 0A.
        buf.writeShort(this.numOfRegister);

        return buf.array();
    }

    @Override
    protected int framelength() {
        return super.framelength() + 2;
    }

}
