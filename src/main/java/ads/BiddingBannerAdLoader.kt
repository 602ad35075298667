/*
 * Loads a medium-rectangle AdView banner for the t53 loader base and hands it back through the
 * base's overrides. The overriding t53(Context) entry point checks yCh.v, starts the load and may
 * record a request event. After that, s4K returns the stored view, eIS tests whether it exists and
 * t53() destroys it.
 */
package ads

import android.content.Context
import android.view.ViewGroup
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.t53
import com.calldorado.ad.data_models.AdProfileModel
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class BiddingBannerAdLoader(context: Context, adProfileModel: AdProfileModel) :
    t53(context, adProfileModel) {

    private var adView: AdView? = null
    fun loadBiddingAd() {
        AdLog.log(TAG, "load: Start loading")

        val adview = AdView(FZB)
        adview.setAdSize(AdSize.MEDIUM_RECTANGLE)
        // When yCh.k returns true for the view's context, a fixed unit id string is used;
        // otherwise the unit id comes from yCh.n.
        val adUnit = if (yCh.k(adview.context)) {
            "ca-app-pub-3940256099942544/6300978111"
        } else {
            yCh.n
        }

        adview.setAdUnitId(adUnit)
        adview.setAdListener(AdLoaderListener(adview.context, this))

        AdLog.log(TAG, "LOAD NOW")
        adview.loadAd(AdRequestHelper.buildRequest(adview.context, yCh))

        // The view is stored right after loadAd is sent, so eIS reports true once a request has
        // started, whatever its outcome.
        adView = adview
    }

    override fun t53(context: Context?) {

        AdLog.log(TAG, "requestAd: Started")

        if (!yCh.v) {
            AdFillLog.log("Force no fill")
            return
        }

        loadBiddingAd()

        if (CalldoradoApplication.g(context).d.j().C) {
            t53(AdEvent("dfp_open_bidding", "ad_requested", null, null, yCh.n, yCh.hashCode()))
        }
    }

    override fun s4K(): ViewGroup? {
        return adView
    }

    override fun eIS(): Boolean {
        return adView != null
    }

    override fun t53() {
        adView?.destroy()
    }

    companion object {
        private const val TAG = "BiddingBannerAdLoader"
    }
}
