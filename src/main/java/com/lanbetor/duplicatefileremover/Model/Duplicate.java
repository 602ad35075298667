/*
 * Holds one listed file, whether it is checked (true at first) and an integer type code that
 * starts at 8.
 */
package com.lanbetor.duplicatefileremover.Model;

import java.io.File;

public class Duplicate {
    public  File file;
    public  boolean checked=true;
    public  int fileType=8;
}
