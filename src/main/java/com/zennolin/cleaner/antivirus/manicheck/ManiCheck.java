/*
 * Exposes the manifestName field inherited from Mani through getR.
 */
package com.zennolin.cleaner.antivirus.manicheck;

public class ManiCheck extends Mani {

    public String getR()
    {
        return manifestName;
    }
}
