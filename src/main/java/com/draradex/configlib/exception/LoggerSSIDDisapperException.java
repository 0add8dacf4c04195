package com.draradex.configlib.exception;

/**
 * Raised when the logger's own Wi-Fi network can no longer be seen.
 */
public class LoggerSSIDDisapperException extends Exception {
}
