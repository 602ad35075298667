/*
 * Stand-in for the Calldorado SDK's ad profile (not served): one provider entry of a zone waterfall.
 */
package com.calldorado.ad.data_models;

import android.content.Context;

public class AdProfileModel {
    private final String provider;
    public String adUnitId;
    public String trackingKey;
    /** The same profile as the obfuscated loaders read it: ad unit (n), fill allowed (v), tracking key (C). */
    public String n;
    public boolean v = true;
    public String C;

    public AdProfileModel(String provider) {
        this.provider = provider;
    }

    /** Whether the SDK asks its networks for test ads. */
    public boolean isTestAdsEnabled(Context context) {
        return context.getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE).getBoolean("testAds", false);
    }

    public String getProvider() {
        return provider;
    }

    /** The ad unit, fill flag and label as the newer loaders read them: n, v and C. */
    public String getAdunitID() {
        return n;
    }

    public boolean getFill() {
        return v;
    }

    public String getAdLabel() {
        return C;
    }

    /** Whether test ads are asked for (k in the obfuscated loaders). */
    public boolean k(Context context) {
        return isTestAdsEnabled(context);
    }

    public boolean isTestMode(Context context) {
        return isTestAdsEnabled(context);
    }
}
