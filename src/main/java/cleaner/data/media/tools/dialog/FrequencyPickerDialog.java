/*
 * Shows a list of three frequencies and passes the tapped index to the listener.
 */
package cleaner.data.media.tools.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** Asks how often: 0 daily, 1 weekly, 2 monthly; the choice goes to the listener. */
public class FrequencyPickerDialog {
    public interface FrequencyPickerListener {
        void onFrequencySelected(int selection);
    }

    private final AlertDialog dialog;

    public FrequencyPickerDialog(Context context, FrequencyPickerListener listener) {
        // which is the index in the item array, so 0 daily, 1 weekly, 2 monthly; tapping an item
        // also closes the dialog.
        dialog = new AlertDialog.Builder(context)
                .setTitle("How often?")
                .setItems(new CharSequence[]{"Daily", "Weekly", "Monthly"}, (d, which) -> listener.onFrequencySelected(which))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
