package com.draradex.configlib.exception;

/**
 * Raised when the phone is connected to no Wi-Fi network at all.
 */
public class HaveNotConnectToSomeWiFiException extends Exception {
}
