/*
 * Stand-in for MPAndroidChart's data-set interface under the decompiler's name a_2 (the library
 * is not served by Maven Central); the tree's chart data class only names it as a type argument.
 */
package com.github.mikephil.charting.g.b;

public interface a_2 {
}
