/*
 * Stand-in for an ironSource SDK ad-unit option key under the decompiler's name b_2 (the SDK is
 * not served here).
 */
package com.ironsource.mediationsdk.adunit.b;

public class b_2 {
}
