/*
 * Stand-in for the Calldorado SDK's blocked entry (not served): a prefix and number, how it was
 * added, and the contact's name.
 */
package com.calldorado.blocking.data_models;

import java.util.Objects;

public class BlockObject {

    public final String prefix;
    public final String number;
    public final int type;
    public final String name;

    public BlockObject(String prefix, String number, int type, String name) {
        this.prefix = prefix;
        this.number = number;
        this.type = type;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockObject && Objects.equals(prefix, ((BlockObject) other).prefix)
                && Objects.equals(number, ((BlockObject) other).number);
    }

    @Override
    public int hashCode() {
        return Objects.hash(prefix, number);
    }

    @Override
    public String toString() {
        return (name == null || name.isEmpty() ? "" : name + " ") + "+" + prefix + " " + number;
    }
}
