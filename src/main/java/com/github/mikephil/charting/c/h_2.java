/*
 * Extends a_2 with two counts of 1 and a position of TOP, and sets c to 4 in place of the 5 set by
 * a_2.
 */
package com.github.mikephil.charting.c;

public class h_2 extends com.github.mikephil.charting.c.a_2 {

	public int t = 1;

	public int u = 1;

	public a_2 v = a_2.TOP;


	public h_2() {
		com.github.mikephil.charting.j.h_2.b(4f);
		this.c = 4f;
	}

	public enum a_2 {
		TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
	}

}
