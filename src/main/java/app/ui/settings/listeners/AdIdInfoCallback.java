/*
 * Receives the advertising ID result from AdvertisingIdTask and stores the inverse of its
 * limit-ad-tracking flag through config.j().i(...).
 */
package app.ui.settings.listeners;

import ads.AdvertisingIdTask;

import com.calldorado.configs.Configs;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdIdInfoCallback implements AdvertisingIdTask.Callback {
    public final Configs config;

    @Override
    public final void onResult(AdvertisingIdClient.Info info) {
        // Store whether ad tracking is allowed by the user
        if (info != null) {
            // The value is negated, so a limit-ad-tracking flag of true is stored as false; a null
            // info stores nothing and leaves the earlier value in place.
            config.j()
                    .i(!info.isLimitAdTrackingEnabled());
        }
    }

    public AdIdInfoCallback(Configs config) {
        this.config = config;
    }
}
