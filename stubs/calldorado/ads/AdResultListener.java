/*
 * Stand-in for the Calldorado SDK's ad result callback (SDK internals, not served).
 */
package ads;

import com.calldorado.ad.AdResultSet;

public interface AdResultListener {
    void onAdResult(AdResultSet adResultSet);
}
