/*
 * Stand-in for the Calldorado SDK's advertising id task (package ads of the SDK's copied
 * internals), not served: only its result callback.
 */
package ads;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdvertisingIdTask {

    public interface Callback {
        void onResult(AdvertisingIdClient.Info info);
    }
}
