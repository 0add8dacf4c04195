/*
 * Checked exception carrying only a detail message, with no cause or extra state.
 */
package com.draradex.rxnetaction.wifi.exception;

public class WiFiAuthenticateException extends Exception {
    public WiFiAuthenticateException(String detailMessage) {
        super(detailMessage);
    }
}
