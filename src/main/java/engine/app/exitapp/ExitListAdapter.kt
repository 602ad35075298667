package engine.app.exitapp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.exit.ui.ExitItemClickListener
import app.pnd.adshandler.R
import engine.app.server.v2.ExitAppListResponse

/**
 * The exit page's list of apps (the config's exit app list): one row per app, its name shown; a tap
 * hands the app's item (its store link) to the listener.
 */
class ExitListAdapter(val exitList: List<ExitAppListResponse>, val listener: ExitClickListener) :
    RecyclerView.Adapter<ExitListAdapter.ExitViewHolder>() {

    interface ExitClickListener {
        fun onExitClick(view: View?, item: String?)
    }

    class ExitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_exit_app_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExitViewHolder =
        ExitViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.exit_list_item, parent, false))

    override fun onBindViewHolder(holder: ExitViewHolder, position: Int) {
        val exitData = exitList[position]
        holder.nameView.text = exitData.appName
        holder.itemView.setOnClickListener(ExitItemClickListener(this, exitData))
    }

    override fun getItemCount(): Int = exitList.size
}
