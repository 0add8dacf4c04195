package com.draradex.configlib.exception;

/**
 * Raised when the phone is on a Wi-Fi network that gives no internet access.
 */
public class HaveConnectedNoInternetWiFiException extends Exception {
}
