/*
 * When activity.G returns true, activity.E runs; when it returns false, the activity finishes.
 * ContactsDoneClickListener behaves identically.
 */
package app.blocking.listeners;

import android.view.View;

import com.calldorado.blocking.BlockFromContactsActivity;

public final class ContactsNextClickListener implements View.OnClickListener {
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

    public ContactsNextClickListener(BlockFromContactsActivity activity) {
        this.activity = activity;
    }
}
