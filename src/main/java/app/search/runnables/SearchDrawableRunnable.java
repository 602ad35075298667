/*
 * Shows a given drawable at the end of the search field, the slot used for the search and clear
 * icons.
 */
package app.search.runnables;

import android.graphics.drawable.Drawable;

import com.calldorado.ui.views.custom.CdoSearchView;

public final class SearchDrawableRunnable implements Runnable {
    public final Drawable drawable;
    public final CdoSearchView.IconCallback holder;

    public SearchDrawableRunnable(CdoSearchView.IconCallback callback, Drawable drawable2) {
        holder = callback;
        drawable = drawable2;
    }

    @Override
    public final void run() {
        CdoSearchView.IconCallback callback = this.holder;
        Drawable drawable2 = this.drawable;
        // The intrinsic-bounds setter replaces every slot, so any start, top or bottom drawable is
        // removed; a null drawable clears the end slot too.
        callback.searchView.editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
    }
}
