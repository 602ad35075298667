package com.github.mikephil.charting.c;

import android.graphics.Color;

/**
 * Defaults: b and c are 5, d is 10 and a is black.
 */
public abstract class b_2 {

	public float b = 5f;

	public float c = 5f;

	public float d;

	public int a;

	public b_2() {
		// The converted value is not used; the field takes the plain value.
		com.github.mikephil.charting.j.h_2.b(10f);
		this.d = 10f;
		this.a = Color.BLACK;
	}

}
