/*
 * Stand-in for the Calldorado SDK's string helper (not served): the sun-time callback type.
 */
package com.calldorado.util;

public class StringUtil {
    public interface CalculateSunTimeFinished {
        void onFinished(String sunTime);
    }
}
