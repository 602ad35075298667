/*
 * Adds label text and right alignment to b_2, and replaces the d value of 10 set by b_2 with 8.
 */
package com.github.mikephil.charting.c;

import android.graphics.Paint;

public class c_2 extends b_2 {

	public String e = "Description Label";

	public Paint.Align f = Paint.Align.RIGHT;

	public c_2() {
		super();

		com.github.mikephil.charting.j.h_2.b(8f);
		d = 8f;
	}

}
