/*
 * Runs fragment.l.fullScroll(130) on the first global layout after fragment.v was set, and clears
 * v so that later layout passes don't scroll again.
 */
package app.debug.fragments.listeners;

import android.view.ViewTreeObserver;

import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment;

public final class ScrollToBottomListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final AdFragment fragment;

    public ScrollToBottomListener(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        AdFragment fragment = this.fragment;
        if (fragment.v) {
            fragment.v = false;
            fragment.l.fullScroll(130);
        }
    }
}
