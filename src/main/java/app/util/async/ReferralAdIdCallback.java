/*
 * Handles the advertising-ID lookup result. When the result is present it records the ID and the
 * tracking flag into the shared Configs, then logs the stored referral string and forwards it to
 * the referral listener if both exist.
 */
package app.util.async;

import android.text.TextUtils;

import ads.AdIdFetcher;
import ads.AdLog;

import app.text.TextBuilders;

import com.calldorado.configs.Configs;
import com.calldorado.util.CampaignUtil;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.locks.Lock;

public final class ReferralAdIdCallback implements AdIdFetcher.Callback {
    public final Configs configs;
    public final CampaignUtil.ReferralListener listener;

    public ReferralAdIdCallback(Configs configs, CampaignUtil.ReferralListener listener) {
        this.configs = configs;
        this.listener = listener;
    }

    @Override
    public final void onResult(AdvertisingIdClient.Info info) {
        Configs c = configs;
        CampaignUtil.ReferralListener rl = listener;

        Lock lock = CampaignUtil.a;
        if (info != null) {
            c.j().r(info.getId());
            // Negated, so true here means the user has not limited ad tracking.
            c.j().i(!info.isLimitAdTrackingEnabled());
            AdLog.logDebug("CampaignUtil", "getAdvertisingID = " + c.j().o);
            AdLog.logDebug("CampaignUtil", "getAdvertisingON = " + c.j().o());
        } else {
            AdLog.logDebug("CampaignUtil", "AdvertisingIdClient.Info = null");
        }

        TextBuilders.appendAndLogInfo(TextBuilders.newBuilderWith("cfg.getGooglePlayReferral() = "), c.e().n0, "CampaignUtil");

        // TextUtils.isEmpty is true for both null and "", so neither reaches the listener. A null
        // info result still forwards a value that was already stored.
        if (rl != null && !TextUtils.isEmpty(c.e().n0)) {
            rl.a(c.e().n0);
        }
    }
}
