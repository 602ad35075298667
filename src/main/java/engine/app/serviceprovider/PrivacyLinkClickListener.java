/*
 * A click handler that opens the privacy policy through the given Utils and Activity;
 * Utils.showPrivacyPolicy(Activity, View, boolean) installs it on the terms row.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.view.View;

/** Opens the privacy policy. */
public class PrivacyLinkClickListener implements View.OnClickListener {
    public final Utils utils;
    public final Activity activity;

    public PrivacyLinkClickListener(Utils utils, Activity activity) {
        this.utils = utils;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        utils.showPrivacyPolicy(activity);
    }
}
