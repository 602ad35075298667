/*
 * Single-method callback; implementers react in onStop, which takes no arguments.
 */
package com.zennolin.cleaner.listener.animation;

public interface AnimationListener {

    void onStop();
}
