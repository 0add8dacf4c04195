/*
 * Checked exception that holds just a detail message and adds no fields.
 */
package com.draradex.rxnetaction.wifi.exception;

public class WiFiConnectingException extends Exception {
    public WiFiConnectingException(String detailMessage) {
        super(detailMessage);
    }
}
