/*
 * Reuses FrequencyPickerDialog's list, reporting the pick through a reminder listener.
 */
package cleaner.data.media.tools.dialog;

import android.content.Context;

/** The same choice as FrequencyPickerDialog, for the reminder. */
public class ReminderPickerDialog extends FrequencyPickerDialog {
    public interface ReminderPickerListener {
        void onReminderSelected(int selection);
    }

    public ReminderPickerDialog(Context context, ReminderPickerListener listener) {
        // The method reference adapts the reminder listener to FrequencyPickerListener, so the
        // same index reaches onReminderSelected.
        super(context, listener::onReminderSelected);
    }
}
