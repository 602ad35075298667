/*
 * Stand-in for the Calldorado SDK's advertising id fetcher (package ads of the SDK's copied
 * internals), not served: only its result callback.
 */
package ads;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdIdFetcher {

    public interface Callback {
        void onResult(AdvertisingIdClient.Info info);
    }
}
