/*
 * Checked exception whose only content is the message given to its constructor.
 */
package com.draradex.configlib.exception;

public class LoggerConfigWiFiChangedException extends Exception{



    public LoggerConfigWiFiChangedException(String desc) {
        super(desc);
    }


}
