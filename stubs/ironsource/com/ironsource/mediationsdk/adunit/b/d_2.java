/*
 * Stand-in for an ironSource SDK ad-unit size under the decompiler's name d_2 (the SDK is not
 * served here): a_2 gives the size scaled to the given pixel box, as "width x height".
 */
package com.ironsource.mediationsdk.adunit.b;

public class d_2 {

    public Object a_2(int px, int py) {
        return px + "x" + py;
    }
}
