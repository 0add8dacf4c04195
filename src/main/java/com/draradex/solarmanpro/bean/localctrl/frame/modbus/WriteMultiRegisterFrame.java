/*
 * Builds a Modbus write-multiple-registers frame with function code 0x10. After the 4-byte header
 * it writes a 16-bit register count, a one-byte data length and each value as a big-endian 16-bit
 * word. setValue must be called before encode, or encode throws FrameEncodeException.
 */
package com.draradex.solarmanpro.bean.localctrl.frame.modbus;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.exception.FrameEncodeException;
import com.draradex.trannergypro.R;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * <p>
 * modbus写连续的寄存器, 功能码16(10H), 写多个寄存器
 * <br/>
 * 每一个值是16位的, 从寄存器的offsetAddr开始写
 */

public class WriteMultiRegisterFrame extends AbsWriteRegisterFrame {


    private short[] value;

    public WriteMultiRegisterFrame(byte modbusAddr, short offsetAddr, int scale, String desc) {
        // The scale is passed through to the base class; the other constructor leaves it at -1.
        super(modbusAddr, (byte) 0x10, offsetAddr, scale, desc);
    }

    public WriteMultiRegisterFrame(byte modbusAddr, short offsetAddr, String desc) {
        super(modbusAddr, (byte) 0x10, offsetAddr, desc);
    }


    public short[] getValue() {
        return value;
    }

    public void setValue(short[] value) {
        // The array is stored as given, so changing it afterwards changes the next encoded frame.
        this.value = value;
    }


    protected int framelength() {
        // Adds 2 count bytes, 1 length byte and 2 bytes per value: two values give 4+2+1+4 = 11.
        // It reads value.length, so value must be set first.
        int len = super.framelength() + 2 + 1 + this.value.length * 2;
        return len;
    }

    @Override
    public byte[] encode() throws FrameEncodeException {
        // The check must come before framelength(), which would otherwise fail on a null array.
        if (this.value == null) {
            throw new FrameEncodeException(MyApplication.getAppContext().getString(R.string.writemultiregisterframe_1));
        }

        int len = framelength();
        ChannelBuffer buf = ChannelBuffers.buffer(ByteOrder.BIG_ENDIAN, len);
        byte[] b = super.encode();
        // The 4-byte header from the base class comes first.
        buf.writeBytes(b);

        //控制寄存器数目, 因为是以字为单位, 长度为两个字节
        buf.writeShort((short) this.value.length);

        //控制数据长度, 以上面设置的控制寄存器的数目为准
        buf.writeByte((byte) (this.value.length * 2));

        //控制数据值, 每一个控制数据占两个字节
        for (short tmp : this.value) {
            // For values 0x0001 and 0x0002 this appends 00 01 00 02 after the count 00 02 and the
            // length 04.
            buf.writeShort(tmp);
        }

        byte[] bs = buf.array();
        return bs;
    }


    @Override
    public String toFullDesc() {
        return this.desc;
    }
}
