/*
 * Closes the search dialog when the bound view is clicked.
 */
package app.lock.search;

import android.view.View;

import com.zennolin.cleaner.lock.widget.DialogSearch;

public final class SearchDismissClickListener implements View.OnClickListener {
    public final DialogSearch dialog;

    public SearchDismissClickListener(DialogSearch dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
