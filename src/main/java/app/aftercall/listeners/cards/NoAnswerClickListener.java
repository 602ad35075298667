/*
 * Click handler for the no-answer card: it records the click, redials the stored number when
 * possible, then opens the feature search, all through the page's context.
 */
package app.aftercall.listeners.cards;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import ads.CardActionTracker;
import ads.CdoFeatureManager;

import com.calldorado.stats.StatsReceiver;
import com.calldorado.ui.shared_wic_aftercall.viewpager.CalldoradoFeatureView;
import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.cards_page.CardsViewPage;
import com.calldorado.util.TelephonyUtil;

public final class NoAnswerClickListener implements View.OnClickListener {
    public final CardsViewPage page;
    public final String phoneNumber;

    @Override
    public final void onClick(View view) {
        CalldoradoFeatureView featureView = this.page;
        // The stat event and the click tracking come first, so the click is counted even when
        // dialing is skipped.
        StatsReceiver.sendStatEvent(featureView.context, "aftercall_no_answer_card_clicked");
        CardActionTracker.getInstance(featureView.context).trackClick();
        Context context = featureView.context;
        // Dialing needs an Activity; with any other context the call is skipped and only the
        // search opens.
        if (context instanceof Activity) {
            TelephonyUtil.dialNumber((Activity) context, this.phoneNumber);
        }
        // Runs on every click, whether or not the number was dialed.
        CdoFeatureManager.getInstance(featureView.context).openSearch(680);
    }

    public NoAnswerClickListener(CardsViewPage cardsViewPage, String str) {
        this.page = cardsViewPage;
        this.phoneNumber = str;
    }
}
