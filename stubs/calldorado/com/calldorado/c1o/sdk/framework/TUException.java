/*
 * Stand-in for the Tutela SDK's exception (bundled in the Calldorado SDK, not served).
 */
package com.calldorado.c1o.sdk.framework;

public class TUException extends Exception {
    public TUException(String message) {
        super(message);
    }
}
