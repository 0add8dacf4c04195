/*
 * Checked exception that only carries the message passed to its constructor.
 */
package com.draradex.configlib.exception;

public class LoggerConfigTimeoutException extends Exception{



    public LoggerConfigTimeoutException(String message) {
        super(message);
    }


}
