/*
 * On click, passes fragment.b to fragment.j.f().JnW and then shows an "Ad Cache Cleared" toast; if
 * that call throws, no toast appears.
 */
package app.debug.fragments.listeners;

import android.view.View;
import android.widget.Toast;

import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment;

public final class ClearAdCacheClickListener implements View.OnClickListener {
    private final AdFragment fragment;

    public ClearAdCacheClickListener(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AdFragment fragment = this.fragment;
        fragment.j.f().JnW(fragment.b);
        Toast.makeText(fragment.b, "Ad Cache Cleared", 1).show();
    }
}
