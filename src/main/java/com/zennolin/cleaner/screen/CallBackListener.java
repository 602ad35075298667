/*
 * Single-method callback that carries one value of type T back to its caller.
 */
package com.zennolin.cleaner.screen;

public interface CallBackListener<T> {
    void onCallback(T t);
}
