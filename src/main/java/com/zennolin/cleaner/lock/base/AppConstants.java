/*
 * Declares an empty class that holds no constants or behavior.
 */
package com.zennolin.cleaner.lock.base;

public class AppConstants {
}
