/*
 * Receives the result of StringUtil's sun time calculation and hands the string unchanged to the
 * cards page that created it.
 */
package app.aftercall.listeners.cards;

import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.cards_page.CardsViewPage;
import com.calldorado.util.StringUtil;

public final class SunTimeCallback implements StringUtil.CalculateSunTimeFinished {
    public final CardsViewPage page;

    @Override
    public final void onFinished(String str) {
        String str2 = str;
        // The page decides how to show the string; nothing is checked here.
        this.page.onSunTimeCalculated(str2);
    }

    public SunTimeCallback(CardsViewPage cardsViewPage) {
        this.page = cardsViewPage;
    }
}
