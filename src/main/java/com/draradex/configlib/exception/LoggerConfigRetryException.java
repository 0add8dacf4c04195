package com.draradex.configlib.exception;

/**
 * Raised when the user chooses to run the logger configuration again.
 */
public class LoggerConfigRetryException extends Exception {
}
