package app.exit.ui

import android.view.View
import engine.app.exitapp.ExitListAdapter
import engine.app.server.v2.ExitAppListResponse

/**
 * The item is taken from the exitData given at construction and is forwarded on each click.
 */
class ExitItemClickListener(private val adapter: ExitListAdapter, private val exitData: ExitAppListResponse) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.listener.onExitClick(v, exitData.item)
    }
}
