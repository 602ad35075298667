/*
 * Stand-in for the Calldorado SDK's ad request builder (SDK internals, not served): a plain request of play-services-ads.
 */
package ads;

import android.content.Context;

import com.calldorado.ad.data_models.AdProfileModel;
import com.google.android.gms.ads.AdRequest;

public class AdRequestHelper {
    public static AdRequest buildRequest(Context context, AdProfileModel profile) {
        return new AdRequest.Builder().build();
    }

    public static void logAd(Context context, String event) {
        AdLog.log("AdRequestHelper", event);
    }
}
