/*
 * Checked exception carrying just the message handed to its constructor.
 */
package com.draradex.configlib.exception;

public class LoggerConfigWslkException extends Exception{



    public LoggerConfigWslkException(String message) {
        super(message);
    }


}
