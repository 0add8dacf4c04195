package com.draradex.solarmanpro.bean.localctrl.frame;

import com.draradex.solarmanpro.exception.FrameEncodeException;

/**
 * A frame of the local device protocol that can be written to the device as bytes.
 */
public interface Frame {
    byte[] encode() throws FrameEncodeException;
}
