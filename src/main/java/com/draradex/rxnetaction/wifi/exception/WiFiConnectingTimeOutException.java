package com.draradex.rxnetaction.wifi.exception;

/**
 * Raised when connecting to a Wi-Fi network runs out of time.
 */
public class WiFiConnectingTimeOutException extends Exception {
}
