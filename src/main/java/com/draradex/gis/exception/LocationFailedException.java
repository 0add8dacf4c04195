package com.draradex.gis.exception;

/**
 * Raised when a location request gives no usable position; the message says why.
 */
public class LocationFailedException extends Exception {
    public LocationFailedException(String message) {
        super(message);
    }
}
