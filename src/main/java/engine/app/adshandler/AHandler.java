/*
 * Stand-in for the ad engine's ad handler: the ad networks are an outside service that is not
 * rebuilt. Ads never load here, so a banner is an empty view and a full-screen ad is never shown.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public class AHandler {

    private static AHandler instance;

    public static AHandler getInstance() {
        if (instance == null) {
            instance = new AHandler();
        }
        return instance;
    }

    /** The banner for a screen's ad slot: empty, no ad loads. */
    public View getBannerAd(Activity activity) {
        return new LinearLayout(activity);
    }

    /** No full-screen ad is ever loaded, so none is shown. */
    public void showFullScreenAd(Activity activity, boolean forceShow) {
    }
}
