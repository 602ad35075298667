/*
 * An empty public class that declares no fields, constants or methods.
 */
package com.zennolin.cleaner;

public class BR {
}
