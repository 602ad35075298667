/*
 * Runnable that hides a card ad view and tells its listener which adapter position was hidden.
 */
package app.aftercall.ad

import android.view.View
import com.calldorado.ui.aftercall.ad_card.CardAdView

class CardAdHideTask(private val cardAdView: CardAdView) : Runnable{

    override fun run() {
        hide()
    }

    private fun hide() {
        cardAdView.run {
            visibility = View.GONE
            mListener.onHide(positionInAdapter)
        }
    }
}
