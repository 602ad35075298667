/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanbetor.duplicatefileremover.Model;

public class TypeFile {
}
