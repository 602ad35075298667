/*
 * Shared callback for Google Mobile Ads initialization; onInitializationComplete does nothing with
 * the status, so completion triggers no further work here.
 */
package app.service.listeners;

import com.calldorado.receivers.ForegroundService;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class GoogleAdsInitListener implements OnInitializationCompleteListener {
    public static final GoogleAdsInitListener instance = new GoogleAdsInitListener();

	@Override
	public final void onInitializationComplete(InitializationStatus status) {
		int i = ForegroundService.a;
	}
}
