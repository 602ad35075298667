/*
 * Loads a Google Mobile Ads unified native ad and shows it in a LinearLayout container. requestAd
 * checks the fill flag, calls loadNativeAd and may send a request event. The loader callback drops
 * the ad if destroy has already run; otherwise it stores the ad and calls displayNativeAd.
 * displayNativeAd inflates a data-bound template and fills in the assets. It derives the button
 * colours from the app background and registers each asset view before handing over the ad.
 * destroy sets a flag that later callbacks check, then releases the held ad.
 */
package ads

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.AdBase
import com.calldorado.ad.data_models.AdProfileModel
import com.calldorado.android.R
import com.calldorado.android.databinding.CdoNativeAdLayout2Binding
import com.calldorado.util.ViewUtil
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.formats.UnifiedNativeAd as NativeAd
import com.google.android.gms.ads.formats.NativeAdOptions
import kotlin.math.min
import kotlin.math.roundToInt

class DfpNativeAd(context: Context, adProfileModel: AdProfileModel) :
	AdBase(context, adProfileModel) {

	/**
	 * A single container is reused, and each display replaces its children.
	 */
	private var parentLayout: LinearLayout = LinearLayout(context)
	private var nativeAd: NativeAd? = null
	/**
	 * Set only by destroy; an ad that arrives after that is destroyed instead of shown.
	 */
	private var destroyed = false

	/**
	 * Returns true even before any ad has loaded.
	 */
	override fun hasAdView(): Boolean {
		return true;
	}

	override fun getAdContainer(): ViewGroup {
		return parentLayout;
	}

	/**
	 * Expects setNativeAd to have run first; if nativeAd is null, the safe calls leave the texts
	 * empty.
	 */
	private fun displayNativeAd() {
		AdLog.log(
			TAG,
			"displayNativeAd: parent = $parentLayout, native = $nativeAd, provider = ${nativeAd?.responseInfo?.mediationAdapterClassName}"
		)

		val inflater = parentLayout.context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

		val binding = DataBindingUtil.inflate<CdoNativeAdLayout2Binding>(
			inflater,
			R.layout.cdo_native_ad_layout_2,
			null,
			false
		)

		// Falls back to black when the application instance or colour customization is null.
		// require throws IllegalArgumentException for any alpha below 0xff, for example
		// 0x80FFFFFF.
		val background =
			CalldoradoApplication.getInstance(context)?.colorCustomization?.getBackgroundColor(context) ?: Color.BLACK
		require(Color.alpha(background) == 0xff) { "background can not be translucent: #${Integer.toHexString(background)}" }

		val foreground = if (Color.alpha(Color.WHITE) < 0xff) {
			ColorUtils.compositeColors(Color.WHITE, background)
		} else {
			Color.WHITE
		}

		// Contrast ratio between white and the background decides the text colour
		val l1 = ColorUtils.calculateLuminance(foreground) + 0.05
		val l2 = ColorUtils.calculateLuminance(background) + 0.05
		val ratio = if (l1 > l2) l1 / l2 else l2 / l1

		// The ratio is never below 1. On a black background, l1 = 1.05 and l2 = 0.05, giving 21
		// and white text. On a white background the ratio is 1, giving black text.
		val textColor = if (ratio > 1.5) {
			Color.WHITE
		} else {
			Color.BLACK
		}
		binding.nativeTemplate1TitleTv.text = nativeAd?.headline

		binding.nativeTemplateRoot.headlineView = binding.nativeTemplate1TitleTv

		// The advertiser view is registered only when text exists; otherwise it is hidden and left
		// unregistered.
		if (nativeAd?.advertiser.isNullOrEmpty()) {
			binding.nativeTemplate1SponsoredTv.visibility = View.GONE
		} else {
			binding.nativeTemplate1SponsoredTv.text = nativeAd?.advertiser
			binding.nativeTemplateRoot.advertiserView = binding.nativeTemplate1SponsoredTv
		}

		binding.nativeTemplate1BodyTv.text = nativeAd?.body
		binding.nativeTemplateRoot.bodyView = binding.nativeTemplate1BodyTv

		binding.nativeTemplate1CtaBtn.text = nativeAd?.callToAction
		binding.nativeTemplate1CtaBtn.setTextColor(textColor)
		// Darker shade of the background for the pressed state
		val alpha = 0.7f
		// Each channel is scaled by 0.7 and rounded, and alpha is kept; for example, (51,102,153)
		// becomes (36,71,107).
		val backgroundPressed = try {
			Color.argb(
				Color.alpha(background),
				min((Color.red(background) * alpha).roundToInt(), 255),
				min((Color.green(background) * alpha).roundToInt(), 255),
				min((Color.blue(background) * alpha).roundToInt(), 255)
			)
		} catch (ex: Exception) {
			background
		}
		binding.nativeTemplate1CtaBtn.background = createBackground(background, backgroundPressed)
		binding.nativeTemplateRoot.callToActionView = binding.nativeTemplate1CtaBtn

		binding.nativeTemplate1Media.setMediaContent(nativeAd?.mediaContent)
		binding.nativeTemplateRoot.mediaView = binding.nativeTemplate1Media

		// The attribution badge is tinted with the same background colour.
		ViewUtil.setDrawableColor(binding.nativeTemplateDfpAttributionTv.background, background)
		binding.nativeTemplateDfpAttributionTv.setTextColor(textColor)

		// Only responses served by the AdMob adapter class hide the top spacer.
		if (nativeAd?.responseInfo?.mediationAdapterClassName == "com.google.ads.mediation.admob.AdMobAdapter") {
			AdLog.log(TAG, "buildNativeLayout: DFP layout")
			binding.nativeTemplateTopSpaceView.visibility = View.GONE
		}
		// All asset views are assigned before the ad is set on the root view, which uses those
		// views for the ad's clicks and impressions.
		binding.nativeTemplateRoot.setNativeAd(nativeAd)

		parentLayout.removeAllViews()
		parentLayout.addView(binding.root)
	}

	fun isDestroyed(): Boolean {
		return destroyed;
	}

	fun setNativeAd(ad: NativeAd?) {
		nativeAd = ad
	}

	/**
	 * StateListDrawable uses the first state that matches, so the pressed state comes first and
	 * the empty catch-all state comes last.
	 */
	private fun createBackground(normal: Int, pressed: Int) =
		StateListDrawable().apply {
			addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(pressed))
			addState(intArrayOf(), ColorDrawable(normal))
		}

	/**
	 * The request event is sent right after the load starts, before any result, and carries the ad
	 * unit ID and the profile's hash.
	 */
	override fun requestAd(context: Context?) {
		if (!adProfileModel.fill) {
			adStateHolder.setStatus("Force no fill")
			return
		}
		loadNativeAd();

		if (CalldoradoApplication.getInstance(context).configs.adConfig().adEventsEnabled) {
			val event = AdEvent(
				"dfp_open_bidding",
				"ad_requested",
				null,
				null,
				adProfileModel.adunitID,
				adProfileModel.hashCode()
			)

			sendEvent(event)
		}
	}

	fun loadNativeAd() {
		AdLog.log(TAG, "load: started")
		var adUnitId = adProfileModel.adunitID
		// In test mode a fixed test ad unit ID replaces the profile's ID.
		if (adProfileModel.isTestMode(context)) {
			adUnitId = "ca-app-pub-3940256099942544/2247696110"
		}
		val builder = AdLoader.Builder(
			context,
			adUnitId
		).forUnifiedNativeAd { nativeAd ->
			if (isDestroyed()) {
				nativeAd.destroy()
			} else {
				setNativeAd(nativeAd)
				displayNativeAd()
			}
		}


		// AdLoaderListener receives this object along with the context.
		val adLoader = builder.withAdListener(AdLoaderListener(context, this))
			.withNativeAdOptions(
				NativeAdOptions.Builder()
					.setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
					.build()
			)
			.build()

		// Exceptions from building or starting the request are only logged, and no status is set.
		try {
			AdLog.log(TAG, "LOADE NOW")
			adLoader.loadAd(AdRequestHelper.buildRequest(context, adProfileModel))
		} catch (e: Exception) {
			AdLog.log(TAG, "load: Error occurred while trying to load")
		}
	}

	/**
	 * The flag is set before releasing, so a load that completes later destroys its ad instead of
	 * displaying it.
	 */
	override fun destroy() {
		destroyed = true;
		nativeAd?.destroy()
	}

	companion object {
		private const val TAG = "BiddingAdLoader"
	}
}
