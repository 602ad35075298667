/*
 * Stand-in for the Calldorado SDK's ad base (not served): an ad and the view it shows in.
 */
package com.calldorado.ad;

import android.view.ViewGroup;

public abstract class AdBase {
    public abstract ViewGroup s4K();
}
