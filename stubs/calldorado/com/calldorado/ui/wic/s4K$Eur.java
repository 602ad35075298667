/*
 * Stand-in for the Calldorado SDK's WIC refresh holder (not served): the WIC view to refresh.
 */
package com.calldorado.ui.wic;

public class s4K$Eur {
    public final s4K a;

    public s4K$Eur(s4K wic) {
        this.a = wic;
    }
}
