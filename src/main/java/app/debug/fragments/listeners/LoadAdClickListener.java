/*
 * Starts a debug ad load on click: sets fragment.v, disables the button and sets its text colour
 * to -7829368, and adds a new progress bar to fragment.u. It then constructs s4K with an
 * AdLoadCallback holding that same button and progress bar, tagged INCOMING and CALL.
 */
package app.debug.fragments.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.calldorado.ad.AdResultSet;
import com.calldorado.ad.s4K;
import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment;

public final class LoadAdClickListener implements View.OnClickListener {
    private final AdFragment fragment;
    private final Button button;

    public LoadAdClickListener(AdFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        AdFragment fragment = this.fragment;
        Button button = this.button;
        // ScrollToBottomListener reads and clears this flag, so each click yields at most one
        // scroll after a later layout pass.
        fragment.v = true;
        button.setEnabled(false);
        button.setTextColor(-7829368);
        ProgressBar progressBar = new ProgressBar(fragment.i());
        fragment.u.addView(progressBar);
        fragment.u.invalidate();
        new s4K(fragment.i(), new AdLoadCallback(fragment, button, progressBar), s4K.t53.INCOMING, AdResultSet.LoadedFrom.CALL);
        fragment.l.fullScroll(130);
    }
}
