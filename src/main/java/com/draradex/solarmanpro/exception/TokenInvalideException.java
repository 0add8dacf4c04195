/*
 * Extends IOException, so handlers for IOException also receive this exception.
 */
package com.draradex.solarmanpro.exception;

import java.io.IOException;

public class TokenInvalideException extends IOException {
    public TokenInvalideException(String message) {
        super(message);
    }
}
