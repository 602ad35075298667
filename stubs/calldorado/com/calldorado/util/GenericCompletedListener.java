/*
 * Stand-in for the Calldorado SDK's completion callback (not served).
 */
package com.calldorado.util;

public interface GenericCompletedListener {
    void onComplete(Object result);
}
