/*
 * Extends b_2 and declares four corner positions as a nested enum.
 */
package com.github.mikephil.charting.c;

public class g_2 extends b_2 {

	public enum a_2 {
		LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
	}

}
