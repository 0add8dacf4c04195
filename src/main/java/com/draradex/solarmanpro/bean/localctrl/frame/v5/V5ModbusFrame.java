/*
 * Turns a Modbus frame into a V5 data field: a fixed 15-byte prefix, then the encoded Modbus
 * bytes, then a two-byte CRC.
 */
package com.draradex.solarmanpro.bean.localctrl.frame.v5;

import com.draradex.solarmanpro.bean.localctrl.frame.modbus.AbsModbusFrame;
import com.draradex.solarmanpro.exception.FrameEncodeException;
import com.draradex.solarmanpro.util.EncodeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.orhanobut.logger.Logger;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public class V5ModbusFrame extends AbsV5Frame {
    private final byte[] dataFieldPrefix = new byte[]{(byte) 2, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};
    private AbsModbusFrame modbusFrame;
    private final int CRC_LENGTH = 2;

    public V5ModbusFrame(AbsModbusFrame frame) {
        this.modbusFrame = frame;
    }

    @Override
    protected byte[] onCreateDataField() throws FrameEncodeException {
        byte[] modbusBytes = this.modbusFrame.encode();
        Logger.d(StringUtil.bytesToHexStrShortFormat(modbusBytes));
        // The buffer is sized to the prefix, the Modbus bytes and the CRC, with nothing spare.
        ChannelBuffer buf = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, (modbusBytes.length + 2) + this.dataFieldPrefix.length);
        buf.writeBytes(this.dataFieldPrefix);
        buf.writeBytes(modbusBytes);
        // The CRC covers only the Modbus bytes, not the prefix, and is written little-endian like
        // the rest of the buffer.
        short checkCode = EncodeUtil.getCrc(modbusBytes);
        buf.writeShort(checkCode);
        return buf.array();
    }
}
