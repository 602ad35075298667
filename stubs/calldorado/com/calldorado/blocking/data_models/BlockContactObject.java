/*
 * Stand-in for the Calldorado SDK's contact row (not served): name a, prefix b, number c, and
 * whether it is blocked (d).
 */
package com.calldorado.blocking.data_models;

public class BlockContactObject {

    public String a;
    public String b;
    public String c;
    public boolean d;

    public BlockContactObject(String name, String prefix, String number, boolean blocked) {
        a = name;
        b = prefix;
        c = number;
        d = blocked;
    }
}
