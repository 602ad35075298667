package weltabex.appsbackup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An app was installed, updated or removed: the app backup's cached list of installed apps is out
 * of date, so LoadApps reads the installed apps again next time.
 */
public class PackageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPreference.getInstance(context).setfetchInfo(false);
    }
}
