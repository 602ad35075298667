/*
 * Shared stateless callback for Audience Network initialization that only writes a log line under
 * the ForegroundService tag; the InitResult is not inspected, so success and failure log the same
 * message.
 */
package app.service.listeners;

import ads.AdLog;

import com.calldorado.receivers.ForegroundService;
import com.facebook.ads.AudienceNetworkAds;

public final class FacebookInitListener implements AudienceNetworkAds.InitListener {
    public static final FacebookInitListener instance = new FacebookInitListener();

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
        int i = ForegroundService.a;
        AdLog.logInfo("ForegroundService", "initializeAds: Facebook initialized.");
    }
}
