/*
 * On click, calls activity.E when activity.G returns true and otherwise just finishes the
 * activity; ContactsNextClickListener runs the same logic.
 */
package app.blocking.listeners;

import android.view.View;

import com.calldorado.blocking.BlockFromContactsActivity;

public final class ContactsDoneClickListener implements View.OnClickListener {
    public final BlockFromContactsActivity activity;
    @Override
    public final void onClick(View view) {
        BlockFromContactsActivity activity = this.activity;
        if (activity.G()) {
            activity.E();
        } else {
            activity.finish();
        }
    }

    public ContactsDoneClickListener(BlockFromContactsActivity activity) {
        this.activity = activity;
    }
}
