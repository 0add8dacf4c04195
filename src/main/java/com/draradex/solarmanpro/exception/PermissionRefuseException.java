/*
 * An unchecked exception that carries only a message string.
 */
package com.draradex.solarmanpro.exception;

public class PermissionRefuseException extends RuntimeException {

    public PermissionRefuseException(String msg){
        super(msg);
    }

}
