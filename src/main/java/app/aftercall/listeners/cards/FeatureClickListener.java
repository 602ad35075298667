/*
 * Click handler for a cards-page element that opens the feature search with code 680, using the
 * context held by the page.
 */
package app.aftercall.listeners.cards;

import android.view.View;

import ads.CdoFeatureManager;

import com.calldorado.ui.shared_wic_aftercall.viewpager.CalldoradoFeatureView;
import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.cards_page.CardsViewPage;

public final class FeatureClickListener implements View.OnClickListener {
    public final CardsViewPage page;

    @Override
    public final void onClick(View view) {
        // The page is read as a CalldoradoFeatureView only to reach its context field.
        CdoFeatureManager.getInstance(((CalldoradoFeatureView) this.page).context).openSearch(680);
    }

    public FeatureClickListener(CardsViewPage cardsViewPage) {
        this.page = cardsViewPage;
    }
}
