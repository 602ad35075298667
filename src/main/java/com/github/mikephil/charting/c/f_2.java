/*
 * Plain holder for an e.b_2 mode, two NaN floats, no dash effect and an int.
 */
package com.github.mikephil.charting.c;

import android.graphics.DashPathEffect;

public class f_2 {

	public e.b_2 a = e.b_2.DEFAULT;

	public float b = Float.NaN;

	public float c = Float.NaN;

	public DashPathEffect d = null;

	public int e_3 = 1122867;
}
