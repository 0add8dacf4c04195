package com.draradex.configlib.exception;

/**
 * Raised when watching for a connection to a Wi-Fi network runs out of time.
 */
public class ObservIsConnectedSomeSSIDTimeoutException extends Exception {
}
