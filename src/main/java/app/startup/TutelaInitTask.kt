package app.startup

import android.content.BroadcastReceiver
import android.content.IntentFilter
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import ads.AdLog
import com.calldorado.ConsentUtils
import com.calldorado.ThirdPartyLibraries
import com.calldorado.c1o.sdk.framework.SDKFactory
import com.calldorado.c1o.sdk.framework.TUException
import com.calldorado.stats.PeriodicDauTutelaWorker
import java.util.concurrent.TimeUnit

class TutelaInitTask(private val libraries: ThirdPartyLibraries)  : Runnable {

    override fun run() {
        libraries.run {
            run {
                prepare()
                // Consent counts only when the stored consent is accepted and the ccpa setting is
                // true; if either is false, this stays false.
                var conditionsAccepted = false
                if (ConsentUtils.isAccepted(context) && config.settings().ccpa) {
                    conditionsAccepted = true
                }
                // All three must hold: the SDK is enabled in settings, consent is given, and the
                // target SDK is 31 or lower.
                if (config.settings().isTutelaEnabled && conditionsAccepted && context.applicationContext.applicationInfo.targetSdkVersion <= 31) {
                    // Initialization runs only when the SDK object exists and its service is not
                    // already running, so repeated runs don't initialize it twice.
                    if (SDKFactory.getTheSDK() != null && !ThirdPartyLibraries.isTutelaRunning(context)) {

                        //instrumentation init
                        val tutelaInstrumentationReceiver: BroadcastReceiver = receiver
                        val currentSDK = SDKFactory.getTheSDK()
                        val sdkDeploymentIntentFilter = IntentFilter("SdkDeploymentKeyBroadcast")
                        // The receiver is registered for the "SdkDeploymentKeyBroadcast" action
                        // before initialization starts.
                        SDKFactory.getTheSDK().registerReceiver(
                                context,
                                tutelaInstrumentationReceiver,
                                sdkDeploymentIntentFilter
                        )

                        //tutela init
                        try {
                            SDKFactory.getTheSDK()
                                    .initializeWithApiKey(
                                            "YOUR_TUTELA_API_KEY",
                                            context.applicationContext
                                    )
                            AdLog.info("ThirdPartyLibraries", "Tutela initialized and starts data collection!")
                        } catch (e: Exception) {
                            // Any exception from initialization is logged here rather than
                            // rethrown, so the scheduling below still happens.
                            AdLog.error("ThirdPartyLibraries", "Tutela error " + e.message)
                        }
                    } else {
                        // Reached when the SDK object is null or its service is already running.
                        AdLog.info("ThirdPartyLibraries", "Tutela is running...")
                    }
                } else {
                    AdLog.warning(
                            "ThirdPartyLibraries", "Tutela not initialized. " +
                            "Here are the conditions:" +
                            " isTutelaEnabled = " + config.settings()
                            .isTutelaEnabled + ", " +
                            "conditionsAccepted = " + conditionsAccepted + " ," +
                            "targetSdk should be <= 30 your target sdk = " +
                            context.applicationContext.applicationInfo.targetSdkVersion + " ," +
                            "getCCPA = " + config.settings().ccpa
                    )
                    // When the conditions fail, a running service is stopped so collection does
                    // not continue.
                    if (SDKFactory.getTheSDK() != null) {
                        if (ThirdPartyLibraries.isTutelaRunning(context)) {
                            try {
                                SDKFactory.getTheSDK().stopAnaService(context)
                            } catch (e: TUException) {
                                e.printStackTrace()
                                AdLog.info("ThirdPartyLibraries", "stop tutela error: $e")
                            }
                            AdLog.warning("ThirdPartyLibraries", "Tutela is deactivated!")
                        }
                    }
                }
            }
        }
        val workManager = WorkManager.getInstance(libraries.context.applicationContext)
        val dauTutelaWorker = PeriodicWorkRequestBuilder<PeriodicDauTutelaWorker>(
                24, TimeUnit.HOURS)
                .addTag("dau_tutela_worker_tag")
                .setInitialDelay(100, TimeUnit.MILLISECONDS)
                .build()
        // KEEP leaves an already enqueued job with this unique name untouched, so each run does
        // not restart the 24-hour schedule; a newly enqueued job first runs after about 100 ms.
        workManager.enqueueUniquePeriodicWork(
                "dau_tutela_worker_tag",
                ExistingPeriodicWorkPolicy.KEEP,
                dauTutelaWorker
        )
    }

}
