/*
 * Stand-in for the Calldorado SDK's ad load callback (SDK internals, not served).
 */
package ads;

import com.calldorado.ad.AdResultSet;

public interface AdLoadListener {
    void onAdLoaded(AdResultSet adResultSet);
}
