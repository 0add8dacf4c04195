/*
 * Checked exception built with a message or, through the no-argument constructor, a null message.
 */
package com.draradex.configlib.exception;

public class LoggerConfigUnknowException extends Exception{



    public LoggerConfigUnknowException(String desc) {
        super(desc);
    }
    public LoggerConfigUnknowException() {
    }


}
