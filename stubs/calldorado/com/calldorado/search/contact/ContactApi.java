/*
 * Stand-in for the Calldorado SDK's contact lookup (not served): f() sets or clears the lookup owner; c() finds a
 * number among the phone's contacts.
 */
package com.calldorado.search.contact;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.calldorado.search.data_models.Contact;

public class ContactApi {
    private static final ContactApi instance = new ContactApi();
    private Object owner;

    public static ContactApi b() {
        return instance;
    }

    public void f(Object owner, boolean listen, String tag) {
        this.owner = owner;
    }

    /** The phone's contact with that number, or null (also without contacts access). */
    public Contact c(Context context, String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return new Contact(cursor.getString(0));
            }
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
        return null;
    }
}
