/*
 * Item callback for Dry.JnW that shows one license text in a dialog themed
 * SettingsNoteDialogTheme. The text is t53() of entry id in the static EcB.x7c.
 */
package app.ui.settings.listeners;

import android.app.AlertDialog;
import android.view.View;

import ads.Dry;
import ads.EcB;

import com.calldorado.android.R;
import com.calldorado.ui.settings.LicensesActivity;

import java.util.Objects;

public final class LicensesItemClickListener implements Dry.JnW {

    public final LicensesActivity activity;

    public LicensesItemClickListener(LicensesActivity licensesActivity) {
        this.activity = licensesActivity;
    }

    @Override
    public final void t53(View view, int id) {
        LicensesActivity licensesActivity = this.activity;
        int i = LicensesActivity.k;
        Objects.requireNonNull(licensesActivity);
        // id indexes x7c directly, so it must be a valid index into that list at tap time.
        new AlertDialog.Builder(licensesActivity, R.style.SettingsNoteDialogTheme).setMessage(EcB.x7c.get(id).t53()).show();
    }
}
