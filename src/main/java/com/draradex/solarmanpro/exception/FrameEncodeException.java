/*
 * A checked exception that carries only a detail message string.
 */
package com.draradex.solarmanpro.exception;

public class FrameEncodeException extends Exception {
    public FrameEncodeException(String detailMessage) {
        super(detailMessage);
    }
}
