/*
 * Stand-in for MPAndroidChart's legend under the decompiler's name e (the library is not served by
 * Maven Central): only the legend-form enum that the tree's legend entry f_2 reads.
 */
package com.github.mikephil.charting.c;

public class e {

    public enum b_2 {
        DEFAULT
    }
}
