/*
 * Makes the ad container visible and flips a pair of buttons, after calling c(4) on the object
 * returned by the fragment's k.j(). The value 4 is passed as is.
 */
package app.debug.fragments.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment;

public final class AdVisibilityClickListener implements View.OnClickListener {

    public final AdFragment adFragment;
    public final LinearLayout adContainer;
    public final Button enabledButton;
    public final Button disabledButton;

    public AdVisibilityClickListener(AdFragment adFragment, LinearLayout linearLayout, Button button, Button button2) {
        this.adFragment = adFragment;
        this.adContainer = linearLayout;
        this.enabledButton = button;
        this.disabledButton = button2;
    }

    @Override
    public final void onClick(View view) {
        AdFragment adFragment = this.adFragment;
        LinearLayout linearLayout = this.adContainer;
        Button button = this.enabledButton;
        Button button2 = this.disabledButton;

        // This call runs before any view change, so if k is null the tap throws and the container
        // and buttons stay as they were.
        adFragment.k.j().c(4);
        linearLayout.setVisibility(View.VISIBLE);
        // The two buttons get opposite states, so after the tap exactly one of the pair can be
        // pressed.
        button.setEnabled(true);
        button2.setEnabled(false);
    }
}
