/*
 * Joins "Android" with the name ManiCheck returns and gives back the result.
 */
package com.zennolin.cleaner.antivirus.manicheck;

public class Get_ManiCheck {
    public static String R()
    {
        ManiCheck mChec = new ManiCheck();
        String s= "Android" + mChec.getR();
        return s;
    }
}
