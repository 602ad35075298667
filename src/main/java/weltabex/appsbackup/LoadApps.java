/*
 * Fills the app cache database in the background with each installed package that has a launch
 * intent. The AppPreference flag is checked first and set only after the loop, so later runs skip
 * the work, while a run that stopped midway repeats it. Callers start it with the no-argument
 * execute.
 */
package weltabex.appsbackup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;

import java.util.List;

public class LoadApps extends AsyncTask<Void, Void, Void> {

    private Context mContext;

    public LoadApps(Context context){

        this.mContext = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // check if apps already fetched
        if (!AppPreference.getInstance(mContext).fetchAppsInfo()) {
            fetchInstalledApps();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
    }

    private void fetchInstalledApps(){

        AppCacheDBHelper mDBHelper = AppCacheDBHelper.getInstance(mContext);
        // GET_PERMISSIONS makes each PackageInfo include the package's requested permissions.
        final List<PackageInfo> installed = mContext.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);

        for (PackageInfo pkginfo : installed) {
            try {
                String packageName = pkginfo.packageName;

                if (mContext.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                    mDBHelper.addPackageInfo(pkginfo);
                }

            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

        AppPreference.getInstance(mContext).setfetchInfo(true);
    }

    /**
     * Overloads AsyncTask's varargs execute; on API 11+ the pool executor lets this task run
     * alongside others instead of one at a time.
     */
    public void execute(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            super.execute();
    }

}
