package app.aftercall.ad

import ads.AdResultListener
import com.calldorado.ad.AdResultSet
import com.calldorado.ui.aftercall.ad_card.CardAdView

/**
 * Passes each ad result set straight to the card view for display.
 */
class CardAdListener(private val cardAdView: CardAdView) : AdResultListener {

    override fun onAdResult(adResultSet: AdResultSet) {
        cardAdView.run { setAd(adResultSet) }
    }
}
