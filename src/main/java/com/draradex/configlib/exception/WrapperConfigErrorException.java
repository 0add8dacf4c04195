package com.draradex.configlib.exception;

/**
 * Carries a failed logger configuration to the crash reporters.
 */
public class WrapperConfigErrorException extends Exception {
}
