/*
 * Copies the installed APK of each app in a list into a backup folder on a background thread while
 * a non-cancelable spinner dialog is shown, then passes the copied entries to a callback.
 * doInBackground walks the list and calls extractApkOld for each app. That method looks up the
 * installed package, skips system apps and copies its publicSourceDir to BackupActivity.APK_PATH,
 * or to the cache directory when external storage is not mounted. It then points each AppInfo at
 * its copy and adds it to extractedApps. setMessage must be called before execute, because
 * onPreExecute reads mMessage to build the dialog text.
 */
package weltabex.appsbackup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;

import app.pnd.adshandler.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExtractAPK extends AsyncTask<List, String, Boolean> {

    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_MULTIPLE = 2;

    private ProgressDialog dialog;
    private ICallback mCallback;
    /**
     * Filled only by extractApkOld with the apps whose copy finished; this same list is what the
     * callback receives.
     */
    private List<AppInfo> extractedApps = new ArrayList<>();
    private Context mContext;
    private int progresstype = 0;
    private String mMessage = "";

    public ExtractAPK(ICallback callback, Context context) {
        mCallback = callback;
        mContext = context;
    }

    public void setMessage(String message) {this.mMessage = message;}
    @Override
    protected void onPreExecute() {
        dialog = new ProgressDialog(mContext);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        if (progresstype==TYPE_MULTIPLE ) dialog.setTitle(mContext.getString(R.string.gen_apk));
        dialog.setCancelable(false);
        // mMessage fills the placeholder in the backing_up format string, formatted with the
        // default locale.
        String msg = String.format(Locale.getDefault(), mContext.getString(com.zennolin.cleaner.R.string.backing_up), mMessage);
        dialog.setMessage(msg);
        dialog.show();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Boolean doInBackground(List... params) {
        // The result is true only if at least one app was copied. If an exception ends the loop
        // early, apps copied before it stay in the list.
        boolean result = true;
        try {
            List<AppInfo> apps = params[0];
            if (progresstype==TYPE_MULTIPLE)   dialog.setMax(apps.size());
            // IOExceptions and missing packages are handled inside extractApkOld, so one failing
            // app does not stop the others; other runtime exceptions end the loop at the catch
            // below.
            for (AppInfo info : apps) {
                // Each progress entry pairs the step "1" with the app name; onProgressUpdate
                // parses the first element as the increment and shows the second as the message.
                String[] inc = new String[]{"1", info.getAppName()};
                if (progresstype==TYPE_MULTIPLE)  publishProgress(inc);
                System.out.println("<<<checking "+"ExtractAPK.makeApk "+info.getPath());
                extractApkOld(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (extractedApps.size() <= 0) {
            result = false;
        }
        return result;
    }

    @Override
    protected void onProgressUpdate(String... update) {
        // Parsing "1" advances the bar by one per app, so with setMax(apps.size()) the bar is full
        // after the last app.
        dialog.incrementProgressBy(Integer.parseInt(update[0]));
        dialog.setMessage(update[1]);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        dialog.dismiss();
        // The callback gets the list even when it is empty, so an empty list is how callers see
        // that nothing was copied.
        mCallback.onDone(extractedApps);
    }

    public interface ICallback {
        void onDone(List<AppInfo> apps);
    }

    /**
     * Start generating APK of the given application
     */
    private void makeApk(AppInfo app) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        String apkName = app.getAppName();
        File appSource = new File(app.getPath());
        InputStream in = null;
        OutputStream out = null;
        File destFile = new File("");

        if (!destFile.exists() || !destFile.isDirectory()) {
            try {
                destFile.mkdirs();
                File outputFile = new File(destFile, apkName + ".apk");
                outputFile.createNewFile();
                in = new FileInputStream(appSource);
                out = new FileOutputStream(outputFile);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.close();
                app.setPath(outputFile.getAbsolutePath());
                extractedApps.add(app);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            try {
                File appPath = new File(destFile, apkName + ".apk");

                if (appPath.createNewFile()) {
                    in = new FileInputStream(appSource);
                    out = new FileOutputStream(appPath);
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                    in.close();
                    out.close();
                    app.setPath(appPath.getAbsolutePath());
                    extractedApps.add(app);
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
    private void extractApkOld( AppInfo app )   {
        System.out.println("<<<checking "+"ExtractAPK.extractApkOld1 "+app.getPackageName());
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // An uninstalled package throws NameNotFoundException, leaving packageInfo null, so
            // the app is skipped and never added.
            packageInfo = packageManager.getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null)
            return;
        // FLAG_SYSTEM has the bit value 1, so the mask gives 1 for system apps and 0 otherwise;
        // only non-system apps are copied.
        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 1) {
            //Get APK
            File originalApkPath = new File(packageInfo.applicationInfo.publicSourceDir);
            File destPathFile;
            //Build destination Directory
            try {
                boolean destPath;
                String sAppName=app.getAppName();
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                    //if external storage is available set destPathFile to the backup folder
                    destPathFile = new File(BackupActivity.APK_PATH);
                }else{
                    //if external storage not available set destPathFile to App Cache Directory
                    destPathFile=mContext.getCacheDir();
                }
                // If the folder is missing and mkdirs fails, dirExist stays false and the app is
                // skipped without a message.
                boolean dirExist=destPathFile.exists();
                if (!dirExist){
                    //create destPathFile directory
                    dirExist = destPathFile.mkdirs();
                }

                if (dirExist) {
                    System.out.println("<<<checking "+"ExtractAPK.extractApkOld "+sAppName+" - "+sAppName.contains("/"));
                    // A '/' in the name would act as a path separator, so it becomes a space:
                    // "A/B" turns into "A B".
                    if (sAppName.contains("/")) {
                        sAppName = sAppName.replace('/', ' ');
                    }
                    //Build Destination Path with DestPath Dir + AppName + Version + .apk
                    File APKpath = new File(destPathFile.getPath() + "/" + sAppName + "_V" + app.getAppVersion()+ ".apk");
                    //Check if Building APKpath was successful
                    destPath = APKpath.createNewFile() || APKpath.exists();
                    if (destPath) {
                        //Copy APK and close
                        InputStream in = null;
                        OutputStream out = null;
                        // The nested finally closes the output stream even if closing the input
                        // stream throws.
                        try {
                            in = new FileInputStream(originalApkPath);
                            out = new FileOutputStream(APKpath);
                            byte[] buffer = new byte[1024];
                            int read;
                            // read returns -1 at end of file, so the loop copies the APK in chunks
                            // of up to 1024 bytes.
                            while ((read = in.read(buffer)) > 0) {
                                out.write(buffer, 0, read);
                            }
                        } finally {
                            try {
                                if (in != null) in.close();
                            } finally {
                                if (out != null) out.close();
                            }
                        }
                        // Replacing the path means the callback sees the backup copy's location,
                        // not the installed APK's.
                        app.setPath(APKpath.getAbsolutePath());
                        extractedApps.add(app);
                    } else {//Unable to create APK file in destination folder
                        System.out.println("<<<checking "+"ExtractAPK.extractApkOld unable to create file");
                    }
                }
            } catch (IOException e) {
                // An IOException while creating or copying skips the app without adding it; a
                // partly written file is not deleted.
                e.printStackTrace();
            }
        }
    }
}
