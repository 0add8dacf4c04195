package com.draradex.configlib.exception;

/**
 * Reported when a Wi-Fi scan gives no result in time.
 */
public class ScanWiFiTimeoutException extends Exception {
}
