/*
 * Stand-in for the Calldorado SDK's waterfall callback JnW (not served).
 */
package com.calldorado.ad;

public interface JnW {
}
