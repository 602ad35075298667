/*
 * Fixes a_2's type parameter to g.b.a_2 and adds nothing else.
 */
package com.github.mikephil.charting.b;

public class b_2 extends a_2<com.github.mikephil.charting.g.b.a_2> {
}
