/*
 * Reacts to a CompoundButton toggle for one contact by building a BlockObject from the contact's c
 * and b fields and passing it to adapter.e, through f when checked or through c when unchecked.
 * The contact's d flag records the last action taken, so only a real change of state leads to a
 * call. Stats events and log lines go out with each change.
 */
package app.blocking.listeners;

import android.widget.CompoundButton;

import ads.AdLog;

import app.text.TextBuilders;

import com.calldorado.blocking.BlockFromContactsActivity;
import com.calldorado.blocking.BlockFromContactsAdapter;
import com.calldorado.blocking.data_models.BlockContactObject;
import com.calldorado.blocking.data_models.BlockObject;
import com.calldorado.stats.StatsReceiver;
import com.calldorado.util.TelephonyUtil;

public final class BlockContactCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final BlockFromContactsAdapter adapter;
	public final BlockContactObject contact;

	public BlockContactCheckListener(BlockFromContactsAdapter adapter, BlockContactObject contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		BlockFromContactsAdapter adapter = this.adapter;
		BlockContactObject contact = this.contact;

		// Ends up as {c, b}, as the split pair with its second part filled in, or null when no
		// usable pair exists. Example: b = "45", c = "12345678" gives {"12345678", "45"}.
		String[] fullNumber = null;
        // An empty or null prefix means the number has to be split into prefix and number
        if (contact.b != null && !contact.b.isEmpty()) {
            // A non-empty b is used as it stands, with c.
            fullNumber = new String[2];
            fullNumber[0] = contact.c;
            fullNumber[1] = contact.b;
        } else {
            // Only an empty or null b reaches this point: c is split, and an empty first part
            // stops the write.
            fullNumber = TelephonyUtil.s(adapter.b, contact.c);
            if (fullNumber == null || fullNumber[0] == null || fullNumber[0].isEmpty()) {
                fullNumber = null;
            } else {
                // An empty second part from the split is filled from BlockFromContactsActivity.H
                // instead of dropping the contact.
                if (fullNumber[1] == null || fullNumber[1].isEmpty()) {
                    fullNumber[1] = BlockFromContactsActivity.H(adapter.b);
                }
            }
        }
        BlockObject blockObject = null;
        // The first branch can still leave a null part when c is null, and the value from H is not
        // checked before here, so both slots are tested again.
        if (fullNumber == null || fullNumber[0] == null || fullNumber[1] == null) {
            AdLog.logWarning(BlockFromContactsAdapter.a, "Blockobject is null");
        } else {
            // Index 1 is passed first, so the example above gives "45", then "12345678", then the
            // literal 1 and the contact's a.
            blockObject = new BlockObject(fullNumber[1], fullNumber[0], 1, contact.a);
        }
        if (blockObject != null) {
            // Checked while d is already true, or unchecked while d is already false, does
            // nothing, so a repeated event with the same state never reaches f or c twice.
            if (isChecked && !contact.d) {
                StatsReceiver.o(adapter.b, "call_blocking_contacts_save", null);
                TextBuilders.appendAndLogInfo(TextBuilders.newBuilderWith("Saving   fullNumber = ").append(fullNumber[1]), fullNumber[0], BlockFromContactsAdapter.a);
                adapter.e.f(blockObject);
                // d is set only after f returns, so an exception from f leaves the flag unchanged.
                contact.d = true;
            } else {
                if (!isChecked && contact.d) {
                    StatsReceiver.o(adapter.b, "call_blocking_contacts_delete", null);
                    TextBuilders.appendAndLogInfo(TextBuilders.newBuilderWith("Deleting   fullNumber = ").append(fullNumber[1]), fullNumber[0], BlockFromContactsAdapter.a);
                    adapter.e.c(blockObject);
                    contact.d = false;
                }
            }
        } else {
            AdLog.logWarning(BlockFromContactsAdapter.a, "No prefix or phone number  -Did not update DB");
        }
	}
}
