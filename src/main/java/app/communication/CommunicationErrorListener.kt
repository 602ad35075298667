package app.communication

import ads.AdLog
import com.android.volley.Response
import com.android.volley.VolleyError
import com.calldorado.util.workmanagers.CalldoradoCommunicationWorker

class CommunicationErrorListener(private val worker: CalldoradoCommunicationWorker) :
    Response.ErrorListener {

    override fun onErrorResponse(volleyError: VolleyError) {
        worker.run {
            AdLog.info("CalldoradoCommunication", "Volley Error")
            AdLog.info("CalldoradoCommunication", volleyError.toString())
            // Set before finishWork so the flag is already true when the worker finishes.
            failed = true
            finishWork()
        }

    }

}
