/*
 * Adapts a referral-listener callback into an organic-listener call. Whenever a(String) fires, the
 * value passed on is CampaignUtil.d applied to the stored context rather than the incoming string.
 */
package app.util.async;

import android.content.Context;

import com.calldorado.Calldorado;
import com.calldorado.util.CampaignUtil;

public final class OrganicReferralListener implements CampaignUtil.ReferralListener {
    public final Calldorado.OrganicListener organicListener;
    public final Context context;

    public OrganicReferralListener(Calldorado.OrganicListener organicListener, Context context) {
        this.organicListener = organicListener;
        this.context = context;
    }

    @Override
    public final void a(String refString) {
        organicListener.a(CampaignUtil.d(context));
    }
}
