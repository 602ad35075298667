/*
 * Loads one native ad through the AppLovin MAX loader and shows it in a FrameLayout that callers
 * get as the ad container. requestAd runs SDK initialisation on a background coroutine. loadAd
 * then checks the profile and starts a load into a view built from the custom layout. The listener
 * replaces any earlier ad and view, saves the network name into the ad config preferences and
 * marks the state ready. It also reports load, click and failure events. hasAdView becomes true
 * only once a loaded view has been added.
 */
package ads

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.AdBase
import com.calldorado.ad.data_models.AdProfileModel
import com.calldorado.android.R
import com.calldorado.configs.ConfigsUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApplovinNativeAd(context: Context, adProfileModel: AdProfileModel) :
	AdBase(context, adProfileModel) {
	/**
	 * Assigned only in loadAd; the listener reads it only from callbacks of a loader that loadAd
	 * has already created.
	 */
	private lateinit var nativeAdLoader: MaxNativeAdLoader
	/**
	 * Holds the ad on screen so it can be destroyed through the loader when the next ad arrives.
	 */
	private var currentAd: MaxAd? = null
	/**
	 * Created with the object, so getAdContainer never returns null; it stays empty until an ad
	 * loads.
	 */
	private var frameLayout: FrameLayout = FrameLayout(context)

	override fun requestAd(context: Context) {
		// AppLovin is initialised off the main thread; the ad is loaded once it is ready
		CoroutineScope(Dispatchers.Default).launch {

			initAppLovin(context) {
				loadAd(context)
			}
		}
	}

	override fun getAdContainer(): ViewGroup? {
		return frameLayout
	}

	override fun hasAdView(): Boolean {
		return frameLayout.childCount > 0
	}

	/**
	 * An empty ad unit ID or a profile with fill set to false only records a status; no load
	 * starts and no listener callback follows.
	 */
	private fun loadAd(context: Context) {
		if (adProfileModel.adunitID.isEmpty()) {
			adStateHolder.setStatus("No ad unit ID for ApplovinNativeLoader")
			return
		}
		if (!adProfileModel.fill) {
			adStateHolder.setStatus("Force no fill")
			return
		}

		// Each call makes a new loader, and the listener is attached before loadAd so its
		// callbacks are received.
		nativeAdLoader = MaxNativeAdLoader(adProfileModel.adunitID, context)
		nativeAdLoader.setNativeAdListener(nativeAdListener)
		nativeAdLoader.loadAd(createAdView(context))
	}

	/**
	 * The binder maps each ad asset to a view id in the custom layout, and the SDK fills that view
	 * when the ad loads.
	 */
	private fun createAdView(context: Context): MaxNativeAdView {
		val binder = MaxNativeAdViewBinder.Builder(R.layout.cdo_applovin_native_custom_ad_view)
			.setOptionsContentViewGroupId(R.id.ad_options_view)
			.setTitleTextViewId(R.id.title_text_view)
			.setBodyTextViewId(R.id.body_text_view)
			.setAdvertiserTextViewId(R.id.advertiser_textView)
			.setIconImageViewId(R.id.icon_image_view)
			.setMediaContentViewGroupId(R.id.media_view_container)
			.setCallToActionButtonId(R.id.cta_button)
			.build()
		return MaxNativeAdView(binder, context)
	}

	private val nativeAdListener: MaxNativeAdListener = object : MaxNativeAdListener() {
		override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
			// The previous ad is released before being replaced; on the first load currentAd is
			// null and this is skipped.
			if (currentAd != null) {
				nativeAdLoader.destroy(currentAd)
			}
			// Clicking the privacy label opens a browser through openApplovinSite.
			nativeAdView?.findViewById<TextView>(R.id.native_ad_privacy_information_icon_image)
				?.setOnClickListener { v -> openApplovinSite(context, v) }
			trackEvent(
				context, adProfileModel, "ad_loaded", "applovin_open_bidding",
				adProfileModel.adunitID, if (adProfileModel.adLabel != null) adProfileModel.adLabel else ""
			)
			AdRequestHelper.logAd(context, "onAdLoaded")
			currentAd = ad
			// The serving network's name is written both to the in-memory ad config and to its
			// preferences under "adNetwork".
			val adConfig = CalldoradoApplication.getInstance(context).configs.adConfig()
			val adNetwork = currentAd?.networkName
			adConfig.adNetwork = adNetwork
			ConfigsUtil.put(
				"adNetwork",
				adNetwork,
				true,
				adConfig.prefs
			)
			// Clearing first keeps a single ad view in the container, and markReady follows only
			// once that view is in place.
			frameLayout.removeAllViews()
			frameLayout.setBackgroundColor(Color.WHITE)
			frameLayout.addView(nativeAdView)
			adStateHolder.markReady()
			if (CalldoradoApplication.getInstance(context).configs.adConfig().adEventsEnabled) {
				val event = AdEvent(
					"applovin_open_bidding",
					"ad_success",
					null,
					null,
					adId,
					hashCode()
				)

				sendEvent(event)
			}
		}

		// A click notifies adEventListener, tracks the click, records the source and, if ad events
		// are enabled, sends an "ad_click" event.
		override fun onNativeAdClicked(ad: MaxAd) {
			super.onNativeAdClicked(ad)
			adEventListener.onClick()
			trackClick(
				context, adProfileModel, "applovin_open_bidding",
				adProfileModel.adunitID ?: "", adProfileModel.adLabel
			)
			recordSource(context, "applovin_open_bidding")
			if (CalldoradoApplication.getInstance(context).configs.adConfig().adEventsEnabled) {
				val event = AdEvent(
					"applovin_open_bidding",
					"ad_click",
					null,
					null,
					adId,
					hashCode()
				)

				sendEvent(event)
			}
		}

		// The status becomes the error message, and the log line takes the form
		// "onAdFailedToLoad#code#message"; for example, code 5 with message "timeout" logs
		// "onAdFailedToLoad#5#timeout".
		override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
			super.onNativeAdLoadFailed(adUnitId, error)
			trackEvent(
				context, adProfileModel, "ad_failed", "applovin_open_bidding",
				adProfileModel.adunitID ?: "", adProfileModel.adLabel
			)
			adStateHolder.setStatus(error?.message ?: "Unknown")
			AdRequestHelper.logAd(
				context, StringBuilder("onAdFailedToLoad#").append(error?.code).append("#")
					.append(error?.message).toString()
			)
			if (CalldoradoApplication.getInstance(context).configs.adConfig().adEventsEnabled) {
				val event = AdEvent(
					"applovin_open_bidding",
					"ad_failed",
					error?.code,
					error?.message,
					adId,
					hashCode()
				)

				sendEvent(event)
			}
		}

		// Any exception from starting the view intent is caught and ignored, so a click with no
		// activity to handle it does nothing.
		private fun openApplovinSite(context: Context, view: View) {
			try {
				val siteAddress = "https://www.applovin.com"
				context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(siteAddress)))
			} catch (ignored: Exception) {
			}
		}

	}

	companion object

}
