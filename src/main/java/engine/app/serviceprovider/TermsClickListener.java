/*
 * A click handler that opens the terms page through Utils.showTerms, which does nothing when the
 * configured terms link is null or empty.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.view.View;

/** Opens the terms of service. */
public class TermsClickListener implements View.OnClickListener {
    public final Utils utils;
    public final Activity activity;

    public TermsClickListener(Utils utils, Activity activity) {
        this.utils = utils;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        utils.showTerms(activity);
    }
}
