/*
 * A checked exception that carries only a message string.
 */
package com.draradex.solarmanpro.exception;

public class CtrlFailedAfterAllAddrException extends Exception {
    public CtrlFailedAfterAllAddrException(String msg) {
        super(msg);
    }
}
