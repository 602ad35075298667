package ads

import android.content.Context
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.calldorado.CalldoradoApplication
import com.calldorado.configs.Configs
import com.facebook.ads.AdSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sets up the Applovin MAX SDK for our use
 *
 * 1. Set privacy settings
 * 2. Set the testing mode if a test device is detected
 * 3. Add a disabled ad format (MREC) as an extra parameter
 */
fun initAppLovin(context: Context, onInitialized: (() -> Unit)?) {
    val cdo = CalldoradoApplication.g(context)
    val configs: Configs = cdo.d
    val isTestDevice = configs.a().f()
    val testDeviceId = configs.j().o

    if (!AppLovinSdk.getInstance(context).isInitialized) {
        CoroutineScope(Dispatchers.Main).launch {
            AppLovinSdk.getInstance(context).mediationProvider = "max"

            AppLovinPrivacySettings.setDoNotSell(
                !CalldoradoApplication.g(context).d.d().F, context
            )
            AppLovinPrivacySettings.setHasUserConsent(true, context)
            // AppLovin 13.1.0 has no age-restricted setting: no user counts as age-restricted.

            // Meta Audience Network 5.8.0 has no Limited Data Use processing, so it needs no
            // empty options array to turn it off.
            AppLovinSdk.initializeSdk(context) { configuration: AppLovinSdkConfiguration ->

                if (isTestDevice) {
                    AppLovinSdk.getInstance(context).settings.apply {
                        // Only this single advertising ID is registered as a test device.
                        testDeviceAdvertisingIds = arrayOf(testDeviceId).toMutableList()
                        setVerboseLogging(true)
                    }
                }

                // Disable auto-retry for MREC ad loads
                AppLovinSdk.getInstance(context).settings.setExtraParameter(
                    "disable_auto_retry_ad_formats", MaxAdFormat.MREC.label
                )

                // The callback runs on the IO dispatcher, not Main, so it must not touch views
                // directly.
                CoroutineScope(Dispatchers.IO).launch {
                    onInitialized?.let { it() }
                }
            }
        }
    } else {
        // Already initialized: the callback runs at once on the caller's thread, unlike the IO
        // dispatch after a fresh init, so callers must not assume a thread.
        onInitialized?.let { it() }
    }
}
