package app.aftercall.ad

import android.view.View
import com.calldorado.ui.aftercall.ad_card.CardAdView

/**
 * Shows the card, then tells the listener its adapter position.
 */
class CardAdShowTask(private val cardAdView: CardAdView) : Runnable{

    override fun run() {
        show()
    }

    private fun show() {
        cardAdView.run {
            visibility = View.VISIBLE
            mListener.onShow(positionInAdapter)
        }
    }
}
