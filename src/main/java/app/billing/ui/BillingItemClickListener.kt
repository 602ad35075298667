package app.billing.ui

import android.view.View
import engine.app.adapter.BillingListAdapter

/**
 * The position is fixed when the listener is built, not read again at click time.
 */
class BillingItemClickListener(private val adapter: BillingListAdapter, private val position: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.clickListener.onItemClick(v, position)
    }

}
