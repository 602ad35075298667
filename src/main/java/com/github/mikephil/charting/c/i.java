/*
 * Extends a_2 with two flags, a gray color, three floats, placement OUTSIDE_CHART, an infinite x
 * and side LEFT. Its constructor sets c to 0, replacing the 5 set by a_2.
 */
package com.github.mikephil.charting.c;

import android.graphics.Color;

public class i extends com.github.mikephil.charting.c.a_2 {

	public boolean y = true;

	public boolean z = true;

	public int t = Color.GRAY;

	public float u = 1f;

	public float v = 10f;

	public float w = 10f;

	public b_2 A = b_2.OUTSIDE_CHART;

	public float x = Float.POSITIVE_INFINITY;

	public a_2 B = a_2.LEFT;

	public i() {
		this.c = 0f;
	}

	public enum a_2 {
		LEFT, RIGHT
	}

	public enum b_2 {
		OUTSIDE_CHART, INSIDE_CHART
	}

}
