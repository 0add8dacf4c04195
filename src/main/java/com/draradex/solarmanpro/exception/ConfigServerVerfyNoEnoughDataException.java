package com.draradex.solarmanpro.exception;

/**
 * Raised when the server has not yet received enough data from the logger to confirm its configuration.
 */
public class ConfigServerVerfyNoEnoughDataException extends Exception {
}
