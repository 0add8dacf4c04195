/*
 * An unchecked exception, a subclass of IllegalArgumentException, so callers need not declare it.
 */
package com.draradex.solarmanpro.exception;

public class CtrlRecvInvalidFrameException extends IllegalArgumentException {
    public CtrlRecvInvalidFrameException(String msg) {
        super(msg);
    }
}
