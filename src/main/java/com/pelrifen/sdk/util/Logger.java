package com.pelrifen.sdk.util;

/**
 * Messages are dropped here; a subclass must override logString to record anything.
 */
@SuppressWarnings("UnusedParameters")
public class Logger {
    public void logString(String message) {
        // Default implementation does nothing; subclasses may override
    }
}
