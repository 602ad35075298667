/*
 * Stand-in for the Calldorado SDK's after-call feature views (not served); only the nested type
 * the app's code names.
 */
package com.calldorado.ui.shared_wic_aftercall;

public class FeatureViews {

    public static class JnW {
    }
}
