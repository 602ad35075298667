/*
 * Stand-in for the Calldorado SDK's banner listener (SDK internals, not served): logs the banner's load result.
 */
package ads;

import android.content.Context;

import com.calldorado.ad.t53;
import com.google.android.gms.ads.AdListener;

public class AdLoaderListener extends AdListener {
    private final t53 loader;

    public AdLoaderListener(Context context, t53 loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded() {
        AdLog.log("AdLoaderListener", "loaded " + loader.yCh.n);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdLog.log("AdLoaderListener", "failed " + errorCode + " for " + loader.yCh.n);
    }
}
