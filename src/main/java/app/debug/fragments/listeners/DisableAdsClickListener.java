/*
 * On click, calls fragment.k.j().c(1), sets the held layout's visibility to 8, disables button and
 * enables otherButton, so repeated clicks are blocked until otherButton's handler acts.
 */
package app.debug.fragments.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment;

public final class DisableAdsClickListener implements View.OnClickListener {
    private final AdFragment fragment;
    private final Button button;
    private final LinearLayout layout;
    private final Button otherButton;

    /**
     * The argument order is layout, then the button to disable, then the button to enable, which
     * differs from the order of the field declarations.
     */
    public DisableAdsClickListener(AdFragment fragment, LinearLayout layout, Button button, Button otherButton) {
        this.fragment = fragment;
        this.layout = layout;
        this.button = button;
        this.otherButton = otherButton;
    }

    @Override
    public final void onClick(View view) {
        AdFragment fragment = this.fragment;
        LinearLayout linearLayout = this.layout;
        Button button = this.button;
        Button button2 = this.otherButton;
        fragment.k.j().c(1);
        linearLayout.setVisibility(8);
        button.setEnabled(false);
        button2.setEnabled(true);
    }
}
