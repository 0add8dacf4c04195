/*
 * A checked exception that carries only a message string.
 */
package com.draradex.solarmanpro.exception;

public class CtrlInvalidModbusAddrException extends Exception {
    public CtrlInvalidModbusAddrException(String msg) {
        super(msg);
    }
}
