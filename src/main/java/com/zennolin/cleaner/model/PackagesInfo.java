/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.zennolin.cleaner.model;

public class PackagesInfo {
}
