package engine.app.utils;

import com.google.android.gms.ads.RequestConfiguration;

/**
 * The engine's fixed settings for its ad requests.
 */
public class EngineConstant {

    /** The request configuration the engine's AdMob requests go out with: the SDK's defaults. */
    public static RequestConfiguration getRequestConfiguration() {
        return new RequestConfiguration.Builder().build();
    }
}
