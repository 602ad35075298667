/*
 * Hands an AppInfo to DetailsActivity through the DataShare singleton and starts it, animated from
 * the tapped view when one is given.
 */
package weltabex.appsbackup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

/** Opens DetailsActivity on an app, the tapped view growing into the details page. */
public class TransitionHelper {
    public static void transitionToActivity(Activity activity, View view, AppInfo appInfo) {
        // Stored before the start because the Intent itself carries no app data.
        DataShare.getInstance().setAppInfo(appInfo);
        Intent intent = new Intent(activity, DetailsActivity.class);
        if (view != null) {
            // Scales up from the view's own bounds: offset 0,0 and its full width and height.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0,
                    view.getWidth(), view.getHeight());
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }
}
