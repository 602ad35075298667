/*
 * Keeps MyDataBase in step with package install and removal broadcasts. onReceive takes the
 * package name from the intent data. On an add, it reads the label, version name and icon from
 * PackageManager, saves the icon to a private file and inserts a fresh row. On a true removal (not
 * an update), it copies the stored row for that package with isSleeping set to 1. The helpers
 * share the receiver's fields, so preference and db are usable only after onReceive assigns them.
 */
package com.zennolin.cleaner.sleepingapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.zennolin.cleaner.activity.NewAppActivity;
import com.zennolin.cleaner.database.MyDataBase;
import com.zennolin.cleaner.preference.BatteryPreference;
import com.zennolin.cleaner.util.SystemInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class SleepingReceiver extends BroadcastReceiver {

    /**
     * Holds the last icon bitmap that saveDrawable produced.
     */
    Bitmap bitmap;
    /**
     * Today's DND window bounds, rebuilt by each getDNDDiffTime call.
     */
    Calendar startCal, endCal;

    private String folder_path;
    private MyDataBase db;
    private SystemInfoUtil systemInfoUtil;
    /**
     * A new item is made for every broadcast, so any field left unset keeps its Java default, such
     * as 0 or null.
     */
    private SleepingItem item;
    private BatteryPreference preference;

    @Override
    public void onReceive(Context context, Intent intent) {

        System.out.println("ding ping_onreceive");

        systemInfoUtil = new SystemInfoUtil(context);
        preference = new BatteryPreference(context);
        folder_path = systemInfoUtil.getIconFolderPath();

        db = new MyDataBase(context);

        item = new SleepingItem();

        System.out.println("here is my intent data1 "+intent.getDataString().split(":"));
        String[] parts = intent.getDataString().toString().split(":"); //get the package name
        // For a removed package the lookup fails and configAppDetails returns null, so this line
        // logs null.
        System.out.println("here is my intent data2 "+configAppDetails(parts[1], context.getPackageManager()));

        String userInstallPackage = parts[1];
        System.out.println("here is the intent action "+intent.getAction());

        if(intent.getAction().equals(Intent.ACTION_PACKAGE_INSTALL) || intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)){

            System.out.println("checking dnd 1");

            // The preference check guards only the log line below; the insert runs whatever it
            // returns.
            if(preference.getDNDService())
                System.out.println("checking dnd 2");

            System.out.println("here is my intent in if part for added");
            item.pkgName = parts[1];

            // The name, version and icon come from separate PackageManager calls; a package
            // already gone yields a null name, an empty version and a null icon, and saveDrawable
            // then returns null.
            item.appName = configAppDetails(parts[1], context.getPackageManager());
            // The install time is the moment the broadcast is handled, not the APK file timestamp
            // that the service scan uses.
            item.install = System.currentTimeMillis();
            item.uninstall = 0;
            item.versionCode = getVersionCode(context.getPackageManager(), parts[1]);
            item.isSleeping = 0;
            item.iconPath = saveDrawable(getIcon(parts[1], context.getPackageManager()), context);

            db.insert(item);

            System.out.println("here is the versionnCode " + getVersionCode(context.getPackageManager(), parts[1]) + " here is appname " + configAppDetails(parts[1], context.getPackageManager()));


        }else if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)){

            // EXTRA_REPLACING is true when the removal is part of an update, and that case is
            // skipped. The copy reuses the stored uninstall value as it is, so a row saved at
            // install still carries 0.
            SleepingItem removedItem = db.fetchRecordByPkg(parts[1]);

            // With no stored row for the package, nothing is written for the removal.
            if(removedItem!=null) {

                //save in db
                item.pkgName = parts[1];
                //getting app name
                item.appName = removedItem.appName;
                //getting install time
                item.install = removedItem.install;
                //getting uninstall time
                item.uninstall = removedItem.uninstall;
                //getting versioncode
                item.versionCode = removedItem.versionCode;
                // 1 marks the copy made on removal; the uninstall time is the time of the
                // broadcast.
                item.isSleeping = 1;
                item.iconPath = removedItem.iconPath;

                db.insert(item);

            }

            System.out.println("here is my intent in else part for removed");

        }
    }

    /**
     * Returns the label of an installed package, or null when any step throws, such as for an
     * unknown package; the log line reads the APK length in bytes, cast to int.
     */
    private String configAppDetails(String pkgName, PackageManager mPm) {
        String AppName = null;
        try {

            ApplicationInfo httpack = mPm.getApplicationInfo(pkgName, 0);

            AppName = String.valueOf((httpack != null) ? mPm.getApplicationLabel(httpack) : "???");


            Log.d("This is Check", "Size: " + (int) (new File(httpack.publicSourceDir).length()) + " Byte\n");
        } catch (Exception e) {
            System.out.println("here is the NewAppActivity exception " + e);
        }
        return AppName;
    }

    /**
     * Returns null for a package that PackageManager cannot find.
     */
    private Drawable getIcon(String pkgName, PackageManager mPm){
        Drawable icon = null;
        try {

            icon = mPm.getApplicationIcon(pkgName);


        } catch (Exception e) {
            System.out.println("here is the NewAppActivity exception " + e);
        }
        return  icon;
    }

    /**
     * Returns versionName, or an empty string for an unknown package.
     */
    private String getVersionCode(PackageManager pManager, String pack) {
        String versionName = "";

        try {
            PackageInfo pInfo = pManager.getPackageInfo(pack, 0);
            versionName = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            System.out.println("here is the exception " + e);
        }

        return versionName;
    }

    /**
     * Assumes a BitmapDrawable, so any other drawable throws ClassCastException; the bitmap is
     * compressed as JPEG at quality 100 into memory.
     */
    private byte[] getIconByte(Drawable icon) {

        Bitmap bitmap = ((BitmapDrawable)icon).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] bitmapdata = stream.toByteArray();

        return bitmapdata;

    }

    /**
     * Returns the absolute path of the written icon file, or null. A null or zero-sized drawable,
     * a failed cast below Android O, or a failed write all end in the outer catch; a failed write
     * gets there because imgUri is still null when toString is called.
     */
    private String saveDrawable(Drawable icon, Context context) {

        try {
            // adaptive icons on Android O+ are not BitmapDrawables
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                bitmap = getBitmapFromDrawable(icon);
            else
                bitmap = ((BitmapDrawable) icon).getBitmap();

            ContextWrapper cw = new ContextWrapper(context);
            File directory = cw.getDir("Images", Context.MODE_PRIVATE);
            File mypath = new File(directory, "UniqueFileName" + System.currentTimeMillis() + ".jpg");

            Uri imgUri = null;
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(mypath);

                // Writing the bitmap to the output stream
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();

                imgUri = Uri.parse(mypath.getAbsolutePath());
            } catch (Exception e) {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                    }
                }
            }

            String k = imgUri.toString();
            return k;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Both builders return today's date at the given hour and minute, keeping the current seconds
     * and millis.
     */
    private Calendar getEndCalender(int hour, int minute){
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        return cal;
    }

    private Calendar getStartCalender(int hour, int minute){
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        return cal;
    }

    /**
     * Reads start and end as HH:mm strings from BatteryPreference, for example 09:00 and 17:00. At
     * 08:00 the start still lies ahead, so NewAppActivity opens if the new-app switch is on. At
     * 12:00 the end is still ahead and nothing happens. At 18:00 the end has passed and the
     * activity opens under the same switch. A difference of exactly 0 matches no branch.
     */
    private void getDNDDiffTime(Context context, String packageName){

        endCal = getEndCalender(Integer.parseInt(preference.getEndTime().split(":")[0]), Integer.parseInt(preference.getEndTime().split(":")[1]));
        startCal = getStartCalender(Integer.parseInt(preference.getStartTime().split(":")[0]), Integer.parseInt(preference.getStartTime().split(":")[1]));

        long diffDNDTime = endCal.getTimeInMillis() - System.currentTimeMillis();

        if(startCal.getTimeInMillis() > System.currentTimeMillis()){
            //App is installed before DnD start time
            System.out.println("checking dnd 4");
            if(preference.getNewAppSwitch()){
                System.out.println("checking dnd 3 1");
               // FLAG_ACTIVITY_NEW_TASK lets an activity start from the receiver's non-activity
               // context; the new package name travels as an extra.
               context.startActivity(new Intent(context, NewAppActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                       .putExtra("_new_package_name", packageName));
            }
        }else if(diffDNDTime > 0){
            //App is installed in DnD time
            System.out.println("checking dnd 5");
        }else if(diffDNDTime < 0) {
            //App is installed after DnD end time
            System.out.println("checking dnd 6");
            if(preference.getNewAppSwitch()){
                System.out.println("checking dnd 3 2");
                context.startActivity(new Intent(context, NewAppActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("_new_package_name", packageName));
            }
        }
    }

    /**
     * Draws the drawable at its intrinsic size onto an ARGB_8888 bitmap, which also covers
     * adaptive icons; an intrinsic size of -1, as for color drawables, makes createBitmap throw.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        final Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }
}
