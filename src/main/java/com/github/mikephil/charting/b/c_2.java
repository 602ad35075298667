/*
 * Subclass of b_2 that adds no members or behaviour of its own.
 */
package com.github.mikephil.charting.b;

public class c_2 extends b_2 {
}
