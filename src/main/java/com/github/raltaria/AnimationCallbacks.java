/*
 * Groups two empty interfaces, Callback and Listener, that declare no methods.
 */
package com.github.raltaria;

public class AnimationCallbacks {

    public interface Callback {
    }

    public interface Listener {
    }
}
