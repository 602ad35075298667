/*
 * Empty abstract generic base with one type parameter and no members.
 */
package com.github.mikephil.charting.b;

public abstract class a_2<T> {
}
