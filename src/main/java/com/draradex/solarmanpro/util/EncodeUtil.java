package com.draradex.solarmanpro.util;

import org.jboss.netty.buffer.ChannelBuffer;

public class EncodeUtil {
    /**
     * Sums unsigned bytes from start (inclusive) to end (exclusive), modulo 256; for example
     * 0xFF + 0x02 = 257 gives 1. The reader index is restored, so the caller's read position is
     * unchanged.
     */
    public static int getCheckDigit(ChannelBuffer s, int start, int end) {
        int oldIndex = s.readerIndex();
        s.readerIndex(start);
        int sum = 0;
        while (s.readerIndex() < end) {
            sum += s.readByte() & 0xff;
        }
        s.readerIndex(oldIndex);
        return sum % 256;
    }

    /**
     * CRC-16 with initial value 0xFFFF and reflected polynomial 0xA001, as in Modbus. The short
     * result is negative above 0x7FFF, so mask it with 0xFFFF to read it unsigned.
     */
    public static short getCrc(byte[] nData) {
        int unsignedByte;
        int CRC = 0x0000ffff;
        int POLYNOMIAL = 0x0000a001;
        int i, j;
        for (i = 0; i < nData.length; i++) {
            unsignedByte = nData[i] & 0xff;
            CRC ^= unsignedByte;
            for (j = 0; j < 8; j++) {
                if ((CRC & 0x01) != 0) {
                    CRC >>= 1;
                    CRC ^= POLYNOMIAL;
                } else {
                    CRC >>= 1;
                }
            }
        }
        return (short) (CRC & 0xffff);
    }
}
