package engine.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

/** The frame a screen puts its banner view into: a centred vertical row. */
public class LinearLayoutBannerAdsContainer extends LinearLayout {
    public final Activity activity;

    public LinearLayoutBannerAdsContainer(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }
}
