package app.communication

import ads.AdLog
import ads.InvestigationPrefs
import com.android.volley.Response
import com.calldorado.ui.aftercall.reengagement.database.dao.ServerEventsRepo
import com.calldorado.util.UpgradeUtil
import com.calldorado.util.workmanagers.CalldoradoCommunicationWorker
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

class CommunicationResponseListener(private val worker: CalldoradoCommunicationWorker,
                                    private val commandArray: JSONArray,
                                    private val continueProc: Ref.BooleanRef,
                                    private val command: JSONObject) :
    Response.Listener<Any> {

    override fun onResponse(response: Any?) {
        response as String
        worker.run {
            try {
                AdLog.info("CalldoradoCommunication", "Volley Response")
                AdLog.info("CalldoradoCommunication", response)
                val responseCode: String = response!!
                // A non-numeric response makes toInt throw, and the catch below turns that into a
                // failure; "200" parses to 200 and takes the success branch.
                if (responseCode.toInt() == 200) {
                    InvestigationPrefs.saveInvestigationTimestamp(
                        context,
                        "INVESTIGATION_KEY_NETWORK_COMM_END"
                    )
                    // Stored events are flushed only when the command array is non-empty, and the
                    // count removed is only logged.
                    if (commandArray.length() > 0) {
                        var eventsRemoved: Int = ServerEventsRepo.getInstance(applicationContext).flush()
                        AdLog.info(CalldoradoCommunicationWorker::class.java.name, "Events removed:$eventsRemoved")
                    }
                    AdLog.info("CalldoradoCommunication","continueProc=${continueProc.element}")


                    if (serverResponse != null) {
                        if (!serverResponse!!.isEmpty()) {
                            // keep only the content between <body> and </body>
                            val start = serverResponse!!.indexOf("<body>") + 6
                            val end = serverResponse!!.indexOf("</body>", start)
                            serverResponse = serverResponse!!.substring(start, end)
                            // failed is cleared only here, so a null or empty server response
                            // leaves its earlier value.
                            failed = false
                            UpgradeUtil.processCommand(context, command)
                        }
                    }
                } else {
                    AdLog.info("CalldoradoCommunication", "ERROR http response code: $response")
                    failed = true
                }
                finishWork()
            } catch (e: Exception) {
                AdLog.info("CalldoradoCommunication", e.message)
                failed = true
                finishWork()

            }
        }
    }
}
