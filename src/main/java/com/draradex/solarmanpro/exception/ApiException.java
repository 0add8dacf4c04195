/*
 * A checked exception that carries only a message string.
 */
package com.draradex.solarmanpro.exception;

public class ApiException extends Exception {
    public ApiException(String msg) {
        super(msg);
    }
}
