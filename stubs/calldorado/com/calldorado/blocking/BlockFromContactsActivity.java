/*
 * Stand-in for the Calldorado SDK's "block from contacts" screen (not served): the phone's
 * contacts with check boxes (BlockFromContactsAdapter), done and next buttons.
 */
package com.calldorado.blocking;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calldorado.blocking.data_models.BlockContactObject;

import java.util.ArrayList;
import java.util.List;

import app.blocking.listeners.ContactsDoneClickListener;
import app.blocking.listeners.ContactsNextClickListener;

public class BlockFromContactsActivity extends AppCompatActivity {

    /** Whether a search is open; done and next close it first. */
    private boolean searching;

    /**
     * The phone's own calling-code prefix. The stand-in has no numbering plan, so it is empty and
     * numbers are kept as dialled.
     */
    public static String H(Context context) {
        return "";
    }

    public boolean G() {
        return searching;
    }

    public void E() {
        searching = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView done = new TextView(this);
        done.setText("Done");
        done.setOnClickListener(new ContactsDoneClickListener(this));
        root.addView(done);
        ListView list = new ListView(this);
        list.setAdapter(new BlockFromContactsAdapter(this, contacts()));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView next = new TextView(this);
        next.setText("Next");
        next.setOnClickListener(new ContactsNextClickListener(this));
        root.addView(next);
        setContentView(root);
    }

    private List<BlockContactObject> contacts() {
        List<BlockContactObject> contacts = new ArrayList<>();
        BlockDbHandler db = BlockDbHandler.d(this);
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                contacts.add(new BlockContactObject(cursor.getString(0), "", number, db.e(H(this), number)));
            }
        } catch (SecurityException e) {
            // no contacts permission: an empty list
        }
        return contacts;
    }
}
