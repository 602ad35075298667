/*
 * Stand-in for the Calldorado SDK's feature manager (SDK internals, not served). The SDK's search screen is not rebuilt: openSearch only logs.
 */
package ads;

import android.content.Context;

public class CdoFeatureManager {
    private static CdoFeatureManager instance;

    public static synchronized CdoFeatureManager getInstance(Context context) {
        if (instance == null) {
            instance = new CdoFeatureManager();
        }
        return instance;
    }

    public void openSearch(int source) {
        AdLog.log("CdoFeatureManager", "openSearch " + source + ": the SDK search is not rebuilt");
    }
}
