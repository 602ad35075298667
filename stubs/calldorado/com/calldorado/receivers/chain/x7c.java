/*
 * Stand-in for the Calldorado SDK's init receiver x7c (not served): its chain position.
 */
package com.calldorado.receivers.chain;

public class x7c {

    public static int a = 0;
}
