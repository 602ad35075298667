/*
 * Holds the app lock's shared settings and a few helpers for sharing and feedback. Most methods
 * are get/set pairs over SharedPreferences, where each setting lives in its own preferences file
 * whose name matches its key. Setters write with commit(), so the value is on disk before they
 * return. Getters return a fixed default when nothing was stored. Static fields such as
 * current_package and stealt_code are read directly by other classes, for example LockReciver, and
 * are shared across every instance.
 */
package com.zennolin.cleaner.applockapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.zennolin.cleaner.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LockUtils {

    public static final String NAVIGATION_TYPE = "_nav_type";
    /**
     * Only assigned in the shown code.
     */
    public static String current_launcher = "pnd.app2.vault5.NotificationLauncher";
    /**
     * Package id added to the store URLs in shareOnWhatsApp, shareUrl and rateUs. It is static, so
     * initPackage on any instance changes it for every caller.
     */
    public static String current_package = "com.zennolin.cleaner";
    public static boolean is_samsung;
    /**
     * Recovery copies this into its window's screenBrightness attribute.
     */
    public static int brihtness_value = 70;
    /**
     * LockReciver compares dialled numbers with this code; while stealth mode is on, the matching
     * call is cancelled.
     */
    public static String stealt_code = "*999#";
    Toast toast;
    public static final String TYPE_PIN = "from_pin";
    public static final String TYPE_PATTERN = "from_pattern";

    /**
     * An instance method that writes a static field, so the new package id is seen by all later
     * share and rate calls, whatever instance makes them.
     */
    public void initPackage(String package_name) {
        current_package = package_name;
    }

    /**
     * MODE_MULTI_PROCESS asks that other processes of the app reload this file. get_locale2 opens
     * it the same way so that both sides agree.
     */
    public static void set_locale2(Context context, String id) {


        SharedPreferences settings = context.getSharedPreferences("locale_id",
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("locale_id", id);
        editor.commit();
    }

    public static String get_locale2(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("locale_id", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        // Returns "en_GB" until set_locale2 has stored a value.
        String is_addrec2 = prefs.getString("locale_id", "en_GB");
        return is_addrec2;
    }

    /**
     * Builds an ACTION_SEND message whose body lists the app name, Build.BRAND, Build.MODEL and
     * the SDK level, then shows it through a chooser. There is no handler for
     * ActivityNotFoundException here.
     */
    public void sendFeedback(Context context) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

        emailIntent.setType("text/html");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                "FeedBack");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "" + context.getResources().getString(R.string.app_name) + "" +
                "\n" + "Device Brand:   " + Build.BRAND
                + "\n" + "Device Model: " + Build.MODEL
                + "\n" + "Device Version: " + android.os.Build.VERSION.SDK_INT);
        // NEW_TASK lets the chooser start even when the context is not an Activity.
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(emailIntent,
                "Send Email"));

    }

    public void shareOnWhatsApp(Context context) {

        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        // setPackage limits delivery to that single package. If it is not installed, startActivity
        // throws ActivityNotFoundException, which is caught below and shown as a toast.
        whatsappIntent.setPackage("com.lanvedor");
        whatsappIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String shareBody = "";
        // Message body: a greeting line, an invitation line, then the store page URL ending in
        // current_package and a feature parameter.
        shareBody = shareBody + "" + "Hi" + "," + "\n";
        shareBody = shareBody + "" + "Download this cool app " + "" + "\n";
        shareBody = shareBody + "https://play.google.com/store/apps/details?id=";
        shareBody = shareBody + current_package;
        shareBody = shareBody + "&feature=search_result";
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        try {
            context.startActivity(whatsappIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Whats not intalled", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same body as shareOnWhatsApp, but any app that can take text/plain may receive it through a
     * chooser, so no package needs to be installed.
     */
    public void shareUrl(Context context) {
        String shareBody = "";
        shareBody = shareBody + "" + "Hi" + "," + "\n";
        shareBody = shareBody + "" + "Download this cool app " + "" + "\n";
        shareBody = shareBody + "https://play.google.com/store/apps/details?id=";
        shareBody = shareBody + current_package;
        shareBody = shareBody + "&feature=search_result";
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(sharingIntent, "Share using"));

    }

    public void rateUs(Context context) {
        // Opens the store page for current_package with ACTION_VIEW. Whichever app handles that
        // URL receives it, and there is no catch if none exists.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + current_package));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public void moreApps(Context context) {

        // A developer id, not a package name; it is added to the store developer-page URL.
        final String appPackageName = "Example+Developer";
        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=" + appPackageName));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

    }

    /**
     * Reads an asset as text, one line at a time, and joins the lines with '\n' without a trailing
     * newline. For example, a file "a\nb\n" yields "a\nb". Returns null when the asset cannot be
     * opened or read, and closes the reader in finally in all cases.
     */
    private String loadAssetTextAsString(Context context, String name) {
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            InputStream is = context.getAssets().open(name);
            in = new BufferedReader(new InputStreamReader(is));

            String str;
            // Writes the separator before every line except the first, which is why no newline is
            // left at the end.
            boolean isFirst = true;
            while ((str = in.readLine()) != null) {
                if (isFirst)
                    isFirst = false;
                else
                    buf.append('\n');
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            System.out.println("sub ex" + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    System.out.println("sub ex 2 " + e);
                }
            }
        }
        return null;
    }

    /**
     * Stored under the "incomingenable" file and key; get_Message defaults to true.
     */
    public void set_Message(Context context, boolean flag) {

        SharedPreferences settings = context.getSharedPreferences("incomingenable",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("incomingenable", flag);
        editor.commit();
    }

    public boolean get_Message(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("incomingenable", Context.MODE_PRIVATE);
        boolean is_addrec2 = prefs.getBoolean("incomingenable", true);
        return is_addrec2;
    }

    /**
     * Stored under "outgoing"; get_Mail defaults to true.
     */
    public void set_Mail(Context context, boolean flag) {

        SharedPreferences settings = context.getSharedPreferences("outgoing",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("outgoing", flag);
        editor.commit();
    }

    public boolean get_Mail(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("outgoing", Context.MODE_PRIVATE);
        boolean is_addrec2 = prefs.getBoolean("outgoing", true);
        return is_addrec2;
    }

    /**
     * Stores a long under "installation"; the getter returns 0 until it has been set.
     */
    public void set_installation2(Context context, long id) {


        SharedPreferences settings = context.getSharedPreferences("installation",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("installation", id);
        editor.commit();
    }

    public long get_installation2(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("installation", Context.MODE_PRIVATE);
        long is_addrec2 = prefs.getLong("installation", 0);
        return is_addrec2;
    }

    /**
     * Stored under "vibration"; the getter defaults to false.
     */
    public void set_vibration(Context context, boolean flag) {

        SharedPreferences settings = context.getSharedPreferences("vibration",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("vibration", flag);
        editor.commit();
    }

    public boolean get_vibration(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("vibration", Context.MODE_PRIVATE);
        boolean is_addrec = prefs.getBoolean("vibration", false);
        return is_addrec;
    }

    /**
     * Stored under "notification"; the getter defaults to false.
     */
    public void set_notification(Context context, boolean flag) {

        SharedPreferences settings = context.getSharedPreferences("notification",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("notification", flag);
        editor.commit();
    }

    public boolean get_notification(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("notification", Context.MODE_PRIVATE);
        boolean is_addrec = prefs.getBoolean("notification", false);
        return is_addrec;
    }

    /**
     * Writes the "pattern" file and key, which get_pattern_vis reads further down; that getter
     * defaults to false.
     */
    public void set_pattern_vis(Context context, boolean flag) {

        SharedPreferences settings = context.getSharedPreferences("pattern",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("pattern", flag);
        editor.commit();
    }


    /**
     * Defaults to true when "reeboot" has never been written.
     */
    public boolean get_reeboot(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("reeboot", Context.MODE_PRIVATE);
        boolean is_addrec = prefs.getBoolean("reeboot", true);
        return is_addrec;
    }

    public void set_reeboot(Context context, boolean flag) {

        SharedPreferences settings = context.getSharedPreferences("reeboot",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("reeboot", flag);
        editor.commit();
    }

    /**
     * LockReciver reads this on every screen-on. The default of false means screen-on does not
     * force the password prompt until it is enabled.
     */
    public boolean get_screen(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("screen", Context.MODE_PRIVATE);
        boolean is_addrec = prefs.getBoolean("screen", false);
        return is_addrec;
    }

    public void set_screen(Context context, boolean flag) {

        SharedPreferences settings = context.getSharedPreferences("screen",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("screen", flag);
        editor.commit();
    }

    /**
     * Defaults to true.
     */
    public boolean get_fullscreen(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("fullscreen", Context.MODE_PRIVATE);
        boolean is_addrec = prefs.getBoolean("fullscreen", true);
        return is_addrec;
    }

    public void set_fullscreen(Context context, boolean flag) {

        SharedPreferences settings = context.getSharedPreferences("fullscreen",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("fullscreen", flag);
        editor.commit();
    }

    /**
     * Defaults to false.
     */
    public boolean get_dualpwd(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("dualpwd", Context.MODE_PRIVATE);
        boolean is_addrec = prefs.getBoolean("dualpwd", false);
        return is_addrec;
    }

    public void set_dualpwd(Context context, boolean flag) {

        SharedPreferences settings = context.getSharedPreferences("dualpwd",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("dualpwd", flag);
        editor.commit();
    }

    /**
     * Defaults to false.
     */
    public boolean get_hideicon(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("hideicon", Context.MODE_PRIVATE);
        boolean is_addrec = prefs.getBoolean("hideicon", false);
        return is_addrec;
    }

    public void set_hideicon(Context context, boolean flag) {

        SharedPreferences settings = context.getSharedPreferences("hideicon",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("hideicon", flag);
        editor.commit();
    }


    public boolean get_pattern_vis(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pattern", Context.MODE_PRIVATE);
        boolean is_addrec = prefs.getBoolean("pattern", false);
        return is_addrec;
    }

    /**
     * The getter's default is 1, not 0, so an unset count reads as 1.
     */
    public void set_count(Context context, int prog) {

        SharedPreferences settings = context.getSharedPreferences("count",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("count", prog);
        editor.commit();
    }

    public int get_count(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("count", Context.MODE_PRIVATE);
        int is_addrec = prefs.getInt("count", 1);
        return is_addrec;
    }

    /**
     * Defaults to false.
     */
    public boolean get_lollipop(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("lollipop", Context.MODE_PRIVATE);
        boolean lollipop = prefs.getBoolean("lollipop", false);
        return lollipop;
    }

    public void set_lollipop(Context context, boolean lollipop) {

        SharedPreferences settings = context.getSharedPreferences("lollipop",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("lollipop", lollipop);
        editor.commit();
    }

    /**
     * Defaults to true until set_newapp stores a value.
     */
    public boolean get_newapp(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("newapp", Context.MODE_PRIVATE);
        return prefs.getBoolean("newapp", true);

    }

    public void set_newapp(Context context, boolean lollipop) {

        SharedPreferences settings = context.getSharedPreferences("newapp",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("newapp", lollipop);
        editor.commit();
    }

    /**
     * Defaults to true.
     */
    public boolean get_newimage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("newimage", Context.MODE_PRIVATE);
        return prefs.getBoolean("newimage", true);

    }

    public void set_newimage(Context context, boolean lollipop) {

        SharedPreferences settings = context.getSharedPreferences("newimage",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("newimage", lollipop);
        editor.commit();
    }

    /**
     * File and key are both "get_imgmegha", even though the setter has the set_ prefix; the
     * default is true.
     */
    public boolean get_imgmegha(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("get_imgmegha", Context.MODE_PRIVATE);
        return prefs.getBoolean("get_imgmegha", true);

    }

    public void set_imgmegha(Context context, boolean lollipop) {

        SharedPreferences settings = context.getSharedPreferences("get_imgmegha",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("get_imgmegha", lollipop);
        editor.commit();
    }

    /**
     * File and key are "get_img1"; the default is true.
     */
    public boolean get_img1(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("get_img1", Context.MODE_PRIVATE);
        return prefs.getBoolean("get_img1", true);

    }

    public void set_img1(Context context, boolean lollipop) {

        SharedPreferences settings = context.getSharedPreferences("get_img1",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("get_img1", lollipop);
        editor.commit();
    }

    /**
     * File and key are "get_img2"; the default is true.
     */
    public boolean get_img2(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("get_img2", Context.MODE_PRIVATE);
        return prefs.getBoolean("get_img2", true);

    }

    public void set_img2(Context context, boolean lollipop) {
        SharedPreferences settings = context.getSharedPreferences("get_img2",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("get_img2", lollipop);
        editor.commit();
    }

    /**
     * Returns 0 when no timeout has been saved.
     */
    public long get_timeout(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("timeout", Context.MODE_PRIVATE);
        long timeout = prefs.getLong("timeout", 0);
        return timeout;
    }

    /**
     * Prints the value, then stores it as a long under "timeout".
     */
    public void set_timeout(Context context, long prog) {
        System.out.println("Diffrence setting time " + prog);
        SharedPreferences settings = context.getSharedPreferences("timeout",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("timeout", prog);
        editor.commit();
    }

    /**
     * Defaults to 0.
     */
    public long get_Pinpagecount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Pinpagecount", Context.MODE_PRIVATE);
        long timeout = prefs.getLong("Pinpagecount", 0);
        return timeout;
    }

    public void set_Pinpagecount(Context context, long prog) {
        System.out.println("Diffrence setting time " + prog);
        SharedPreferences settings = context.getSharedPreferences("Pinpagecount",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("Pinpagecount", prog);
        editor.commit();
    }

    /**
     * The default is 3, unlike the other counters, which start at 0.
     */
    public long get_Pinpagecountads(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Pinpagecountads", Context.MODE_PRIVATE);
        long timeout = prefs.getLong("Pinpagecountads", 3);
        return timeout;
    }

    public void set_Pinpagecountads(Context context, long prog) {
        System.out.println("Diffrence setting time " + prog);
        SharedPreferences settings = context.getSharedPreferences("Pinpagecountads",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("Pinpagecountads", prog);
        editor.commit();
    }

    /**
     * Defaults to 0.
     */
    public int get_adstock(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("adstock", Context.MODE_PRIVATE);
        int count = prefs.getInt("adstock", 0);
        return count;
    }

    public void set_adstock(Context context, int prog) {

        SharedPreferences settings = context.getSharedPreferences("adstock",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("adstock", prog);
        editor.commit();
    }

    /**
     * Defaults to true, so a fresh install reads as a first run until set_ISFIRSTTIME(false) is
     * called.
     */
    public boolean get_ISFIRSTTIME(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ISFIRSTTIME", Context.MODE_PRIVATE);
        boolean timeout = prefs.getBoolean("ISFIRSTTIME", true);
        return timeout;
    }

    public void set_ISFIRSTTIME(Context context, boolean prog) {
        SharedPreferences settings = context.getSharedPreferences("ISFIRSTTIME",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("ISFIRSTTIME", prog);
        editor.commit();
    }

    /**
     * PasswordHander reads this: true, the default, chooses the PIN screen and false chooses the
     * pattern screen, unless the caller passes an explicit type.
     */
    public boolean get_defaultpin(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("defaultpin", Context.MODE_PRIVATE);
        boolean timeout = prefs.getBoolean("defaultpin", true);
        return timeout;
    }

    public void set_defaultpin(Context context, boolean prog) {
        SharedPreferences settings = context.getSharedPreferences("defaultpin",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("defaultpin", prog);
        editor.commit();
    }

    /**
     * Returns the string "4" when no theme has been stored.
     */
    public String get_Theme(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Theme", Context.MODE_PRIVATE);
        String timeout = prefs.getString("Theme", "4");
        return timeout;
    }

    public void set_Theme(Context context, String prog) {
        System.out.println("Setting " + prog);
        SharedPreferences settings = context.getSharedPreferences("Theme",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("Theme", prog);
        editor.commit();
    }

    /**
     * Reassigned on every call to the two methods below, so it only holds the handle most recently
     * opened.
     */
    SharedPreferences device_admin_lock;

    /**
     * Opened with MODE_MULTI_PROCESS like the locale file. The value is written under the
     * "device_admin_lock" key.
     */
    public void setIsDeviceAdminEnable(Context context, boolean bl) {

        device_admin_lock = context.getSharedPreferences("device_admin_lock", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = device_admin_lock.edit();
        editor.putBoolean("device_admin_lock", bl);
        editor.commit();
    }

    /**
     * Defaults to false when the flag has never been stored.
     */
    public boolean getIsDeviceAdminEnable(Context context) {
        device_admin_lock = context.getSharedPreferences("device_admin_lock", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        boolean is_addrec = device_admin_lock.getBoolean("device_admin_lock", false);
        return is_addrec;
    }

    CountDownTimer timer;
}
