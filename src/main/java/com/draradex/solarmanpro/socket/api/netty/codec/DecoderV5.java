package com.draradex.solarmanpro.socket.api.netty.codec;

import com.draradex.solarmanpro.util.StringUtil;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;

/**
 * A length-field frame decoder that reads the length field in little-endian byte order.
 */
public class DecoderV5 extends LengthFieldBasedFrameDecoder {

    /** The check byte and the fixed last byte that follow a V5 frame's data field. */
    private static final int FRAME_TAIL_LENGTH = 2;

    public DecoderV5(int maxFrameLength, int lengthFieldOffset, int lengthFieldLength, int lengthAdjustment, int initialBytesToStrip, boolean failFast) {
        super(maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment, initialBytesToStrip, failFast);
    }


    @Override
    protected Object decode(ChannelHandlerContext ctx, Channel channel, ChannelBuffer buffer) throws Exception {
        // copy into a little-endian buffer before frame decoding
        ChannelBuffer buf = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN,buffer.capacity());
        buf.writeBytes(buffer, buffer.readerIndex(), buffer.readableBytes());
        ChannelBuffer b = null;
        try {
            b = (ChannelBuffer)super.decode(ctx, channel, buf);
        } finally {
            // What the decoder used of the copy, a corrupt frame included, is used up here too. A
            // frame's check byte and last byte, which its length leaves out, go with it.
            buffer.skipBytes(Math.min(buffer.readableBytes(), buf.readerIndex() + (b != null ? FRAME_TAIL_LENGTH : 0)));
        }
        if (b != null) {
            printForHexString(b);
        }
        return b;
    }

    private void printForHexString(ChannelBuffer buffer) {
        // The hex string is built but not kept.
        byte[] bytes = buffer.array();
        StringUtil.bytesToHexStrLongFormat(bytes);
    }
}
