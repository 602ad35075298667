/*
 * Holds one public file-name field, which ManiCheck reads by inheritance.
 */
package com.zennolin.cleaner.antivirus.manicheck;

public class Mani {

    public String manifestName = "Manifest.xml";
}
