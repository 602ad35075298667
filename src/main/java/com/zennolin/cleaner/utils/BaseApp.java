/*
 * Keeps one shared Handler, made when the class loads, and posts delayed Runnables through it,
 * returning false only when that handler is null.
 */
package com.zennolin.cleaner.utils;

import android.os.Handler;

public class BaseApp {

    public static Handler handler = new Handler();

    public static boolean postDelayed(Runnable action, long delay) {
        if (handler == null) {
            return false;
        }

        handler.postDelayed(action, delay);

        return true;
    }

    public static class LazyHolder {
        static {
            Object mHandler = handler;
        }
    }
}
