/*
 * An unchecked exception that carries only a message string.
 */
package com.draradex.solarmanpro.exception;

public class PermissionRefusedNeverAskException extends RuntimeException {

    public PermissionRefusedNeverAskException(String msg){
        super(msg);
    }
}
