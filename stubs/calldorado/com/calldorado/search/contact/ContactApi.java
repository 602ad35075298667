/*
 * Stand-in for the Calldorado SDK's contact lookup (not served): f() sets or clears the lookup owner.
 */
package com.calldorado.search.contact;

public class ContactApi {
    private static final ContactApi instance = new ContactApi();
    private Object owner;

    public static ContactApi b() {
        return instance;
    }

    public void f(Object owner, boolean listen, String tag) {
        this.owner = owner;
    }
}
