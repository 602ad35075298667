/*
 * Stand-in for the Calldorado SDK's country (com.calldorado.data.Country, not served): a name,
 * its ISO code and its calling-code prefix.
 */
package com.calldorado.data;

public class Country {

    public final String name;
    public final String code;
    public final String prefix;

    public Country(String name, String code, String prefix) {
        this.name = name;
        this.code = code;
        this.prefix = prefix;
    }

    @Override
    public String toString() {
        return name + " (+" + prefix + ")";
    }
}
