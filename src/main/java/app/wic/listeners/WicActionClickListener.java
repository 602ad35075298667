/*
 * Bridges action-button clicks to the wic object by passing the clicked button's feature view to
 * wic.h.
 */
package app.wic.listeners;

import com.calldorado.ui.wic.WicActionButton;
import com.calldorado.ui.wic.s4K;

public final class WicActionClickListener implements WicActionButton.OnActionClicked {
    public final s4K wic;

    public WicActionClickListener(s4K wic) {
        this.wic = wic;
    }

    @java.lang.Override
    public final void a(WicActionButton it) {
        this.wic.h(it.getFeatureView());
    }
}
