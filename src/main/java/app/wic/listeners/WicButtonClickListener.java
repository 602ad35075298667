/*
 * Click listener that calls b() on the wic object's q field; which view was clicked is not used.
 */
package app.wic.listeners;

import android.view.View;

import com.calldorado.ui.wic.s4K;

public final class WicButtonClickListener implements View.OnClickListener {
    public final s4K wic;

    public WicButtonClickListener(s4K wic) {
        this.wic = wic;
    }

    @Override
    public final void onClick(View view) {
        wic.q.b();
    }
}
