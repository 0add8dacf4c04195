/*
 * Builds the byte layout of a V5 frame around a data field that each subclass supplies through
 * onCreateDataField. encode writes, little-endian, a start byte, the data length, the control
 * word, the serial number and the 32-bit sn, then the data, a check byte and an end byte. The
 * control word is built up by the bit setters, each of which only ORs bits in and never clears
 * them. createV5ModbusFrame wraps a Modbus frame this way, and the control word it produces is
 * 0x4510.
 */
package com.draradex.solarmanpro.bean.localctrl.frame.v5;

import com.draradex.solarmanpro.bean.localctrl.frame.Frame;
import com.draradex.solarmanpro.bean.localctrl.frame.modbus.AbsModbusFrame;
import com.draradex.solarmanpro.exception.FrameEncodeException;
import com.draradex.solarmanpro.util.EncodeUtil;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public abstract class AbsV5Frame implements Frame {
    /**
     * Counts the fixed bytes: 1 start, 2 length, 2 control, 2 serial, 4 sn, 1 check and 1 end,
     * which add up to 13.
     */
    private static final int V5_LENGTH_WITHOUT_DATAFIELD = 13;
    private short contrlCode;
    private short serialNumber;
    private int sn;

    public short getContrlCode() {
        return this.contrlCode;
    }

    public void setContrlCode(short contrlCode) {
        this.contrlCode = contrlCode;
    }

    public short getSerialNumber() {
        return this.serialNumber;
    }

    public void setSerialNumber(short serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public int getSn() {
        return this.sn;
    }

    public void setVersion(byte version) {
        // Version goes into bits 4 and up: version 1 adds 0x0010.
        this.contrlCode = (short) ((version << 4) | this.contrlCode);
    }

    public void setReservedBit(byte reservedBit) {
        this.contrlCode = (short) ((reservedBit << 3) | this.contrlCode);
    }

    public void setEnCrypt(byte encrypt) {
        this.contrlCode |= encrypt;
    }

    public void setHasFrameLater(boolean hasFrameLater) {
        // Bit 15; bit 14 is needReply and bit 13 is needCloseConnect.
        this.contrlCode = (short) (((hasFrameLater ? 1 : 0) << 15) | this.contrlCode);
    }

    public void setNeedReply(boolean needReply) {
        this.contrlCode = (short) (((needReply ? 1 : 0) << 14) | this.contrlCode);
    }

    public void setNeedCloseConnect(boolean needCloseConnect) {
        this.contrlCode = (short) (((needCloseConnect ? 1 : 0) << 13) | this.contrlCode);
    }

    public void setSendOrReplyCommand(byte sendOrReplyCommand) {
        this.contrlCode = (short) ((sendOrReplyCommand << 12) | this.contrlCode);
    }

    public void setFrameType(byte type) {
        // Type goes into bits 8 and up: type 5 adds 0x0500, so with version 1 and needReply the
        // word becomes 0x4510.
        this.contrlCode = (short) ((type << 8) | this.contrlCode);
    }

    protected abstract byte[] onCreateDataField() throws FrameEncodeException;

    @Override
    public byte[] encode() throws FrameEncodeException {
        byte[] dataField = onCreateDataField();
        // The capacity is exactly the data length plus the 13 fixed bytes, so the backing array
        // returned at the end holds nothing extra.
        ChannelBuffer buf = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, dataField.length + 13);
        buf.writeByte((byte) -91);
        buf.writeShort((short) dataField.length);
        buf.writeShort(this.contrlCode);
        buf.writeShort(this.serialNumber);
        buf.writeInt(this.sn);
        buf.writeBytes(dataField);
        // The check byte is computed before it and the end byte are written, starting at index 1
        // so the start byte is left out.
        buf.writeByte(EncodeUtil.getCheckDigit(buf, 1, buf.readableBytes()));
        buf.writeByte((byte) 21);
        return buf.array();
    }

    public static AbsV5Frame createV5ModbusFrame(AbsModbusFrame frame, String loggersn) {
        AbsV5Frame v5modbusFrame = new V5ModbusFrame(frame);
        // Throws NumberFormatException unless loggersn is a decimal long; the low 32 bits are kept,
        // so serials up to the unsigned four-byte maximum fit.
        v5modbusFrame.setSn((int) Long.parseLong(loggersn));
        v5modbusFrame.setVersion((byte) 1);
        v5modbusFrame.setReservedBit((byte) 0);
        v5modbusFrame.setEnCrypt((byte) 0);
        v5modbusFrame.setHasFrameLater(false);
        v5modbusFrame.setNeedReply(true);
        v5modbusFrame.setNeedCloseConnect(false);
        v5modbusFrame.setSendOrReplyCommand((byte) 0);
        v5modbusFrame.setSerialNumber((short) 0);
        v5modbusFrame.setFrameType((byte) 5);
        return v5modbusFrame;
    }
}
