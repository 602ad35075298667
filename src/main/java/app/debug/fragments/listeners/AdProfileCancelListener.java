/*
 * On cancel, reloads fragment.m from the first entry of the list returned by fragment.n.a(), hands
 * it to adapter fragment.q, refreshes it and selects position 0 in fragment.r; when that list is
 * empty nothing changes.
 */
package app.debug.fragments.listeners;

import android.content.DialogInterface;

import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment;

public final class AdProfileCancelListener implements DialogInterface.OnCancelListener {
    private final AdFragment fragment;

    public AdProfileCancelListener(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        AdFragment fragment = this.fragment;
        if (fragment.n.a().size() > 0) {
            fragment.m = fragment.n.a().get(0).getAdProfileList();
            fragment.q.a = fragment.m;
            fragment.q.notifyDataSetChanged();
            fragment.q.notifyDataSetChanged();
            fragment.r.setSelection(0);
        }
    }
}
