/*
 * Stand-in for the Calldorado SDK's contact (not served): the contact'\''s name (d).
 */
package com.calldorado.search.data_models;

public class Contact {
    public final String d;

    public Contact(String name) {
        this.d = name;
    }
}
