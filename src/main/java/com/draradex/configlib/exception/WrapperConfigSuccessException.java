package com.draradex.configlib.exception;

/**
 * Carries a successful logger configuration to the crash reporters.
 */
public class WrapperConfigSuccessException extends Exception {
}
