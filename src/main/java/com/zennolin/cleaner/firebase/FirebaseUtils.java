/*
 * Declares an empty class that holds no state and no behaviour.
 */
package com.zennolin.cleaner.firebase;

public class FirebaseUtils {
}
