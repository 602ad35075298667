/*
 * Abstract base that adds style defaults to c.b_2: two gray colors with widths of 1, two empty
 * float arrays, a count of 6, three flags set to true, three zero floats and an empty list of g_2.
 * Its constructor re-applies d=10, b=5 and c=5.
 */
package com.github.mikephil.charting.c;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 extends b_2 {

	public int e = Color.GRAY;

	public float f = 1f;

	public int g = Color.GRAY;

	public float h = 1f;

	public float[] j = new float[] {};

	public float[] k = new float[] {};

	public int i_2 = 6;

	public float l = 1f;

	public boolean m = true;

	public boolean n = true;

	public boolean o = true;

	public float q = 0f;

	public float r = 0f;

	public float s = 0f;

	public List<g_2> p;

	public a_2() {
		// The converted values are not used; the fields take the plain values.
		com.github.mikephil.charting.j.h_2.b(10f);
		this.d = 10f;
		com.github.mikephil.charting.j.h_2.b(5f);
		this.b = 5f;
		com.github.mikephil.charting.j.h_2.b(5f);
		this.c = 5f;
		this.p = new ArrayList<>();
	}
}
