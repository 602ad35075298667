/*
 * Static helpers for UI and app data: animating a view's background colour, reading the whitelist
 * from preferences, turning drawables and app icons into bitmaps, MD5 hex strings, size
 * formatting, status bar and keyboard handling, and alarm delays. The methods share no state;
 * isWhitelisted and getAlarmDelay read PreferenceUtils, and getAppIcon builds on drawableToBitmap.
 */
package com.zennolin.cleaner.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.zennolin.cleaner.R;

import app.ui.color.BackgroundColorUpdater;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Toolbox {
    public static void animateBackgroundColor(int fromColor, int toColor, long duration, View view) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setIntValues(new int[]{fromColor, toColor});
        // ArgbEvaluator interpolates alpha, red, green and blue separately, so the in-between
        // values are colour blends rather than raw integer steps.
        valueAnimator.setEvaluator(new ArgbEvaluator());
        valueAnimator.addUpdateListener(new BackgroundColorUpdater(view));
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    public static boolean isWhitelisted(String packageName) {
        List<String> listExclude = null;

        // The whitelist is stored as a JSON string array and parsed again on every call; with no
        // key stored, no package is whitelisted.
        if (PreferenceUtils.sharedPreferences.contains("whitelist")) {
            String json = PreferenceUtils.sharedPreferences.getString("whitelist", null);
            final String[] names = PreferenceUtils.gson.fromJson(json, String[].class);
            final List<String> nameArrayList = Arrays.asList(names);

            listExclude = new ArrayList<>(nameArrayList);
        }

        if (listExclude != null) {
            for (String strExclude : listExclude) {
                if (strExclude.equals(packageName)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        Bitmap bitmap;

        if (drawable == null)
            return null;

        final float factor = context.getResources().getDisplayMetrics().density;
        // Intrinsic size is scaled by display density, e.g. a 48 by 48 drawable at density 2.0
        // gives a 96 by 96 bitmap.
        final int width = (int) (drawable.getIntrinsicWidth() * factor);
        final int height = (int) (drawable.getIntrinsicHeight() * factor);

        // Opaque drawables use RGB_565, which has no alpha and half the bytes per pixel; others
        // need ARGB_8888 to keep transparency.
        if (drawable.getOpacity() != PixelFormat.OPAQUE)
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        else
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    public static String md5(String in) {
        try {
            byte[] a = MessageDigest.getInstance("MD5").digest(in.getBytes());
            // Signum 1 reads the digest as a positive number, but toString drops leading zero
            // digits, hence the padding loop.
            String hash = new BigInteger(1, a).toString(16);

            // pad with leading zeros to 32 hex digits
            while (hash.length() < 32) {
                hash = "0" + hash;
            }

            return hash;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static String formatFileSize(long size) {
        // Zero and negative sizes give an empty string rather than a formatted value.
        if (size <= 0) {
            return "";
        }

        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the power of 1024 below the size: 1536 gives a log ratio of about 1.06,
        // so 1, and 1.5 KB; 5000000 gives 2 and 4.8 MB.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, leaving the result 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public static int[] getThemeColors(Context context) {
        int[] colors = new int[4];

        colors[0] = context.getResources().getColor(R.color.red);
        colors[1] = context.getResources().getColor(R.color.blue);
        colors[2] = context.getResources().getColor(R.color.yellow);
        colors[3] = context.getResources().getColor(R.color.green);

        return colors;
    }

    public static long getAlarmDelay(boolean random) {
        if (random) {
            // 0 to 29 whole minutes in milliseconds, the same range the service uses for its other
            // alarms.
            return new Random().nextInt(30) * 60 * 1000;
        }

        // Days to milliseconds with a long constant, e.g. 3 days gives 259200000.
        return PreferenceUtils.getCleanJunkDays() * 86400000L;
    }

    public static void hideKeyboard(@Nullable Activity activity) {
        View view = activity.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Bitmap getAppIcon(Context context, String pkg) {
        ApplicationInfo ai = null;
        Bitmap icon;

        try {
            // Any lookup failure, such as a package that is not installed, leaves ai null and
            // falls back to the ic_app_uninstall drawable.
            ai = context.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_ACTIVITIES);
        } catch (Exception exception) {
        }

        if (ai != null) {
            Drawable drawable = ai.loadIcon(context.getPackageManager());

            icon = drawableToBitmap(context, drawable);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_app_uninstall);

            icon = drawableToBitmap(context, drawable);
        }

        return icon;
    }

    public static void setTransparentSystemBars(FragmentActivity activity) {
        Window mWindow = activity.getWindow();

        mWindow.setNavigationBarColor(Color.TRANSPARENT);
        // Lets content draw behind the status bar while the layout stays stable.
        mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        Window mWindos = appCompatActivity.getWindow();
        WindowManager.LayoutParams layoutParams = mWindos.getAttributes();
        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, so the flag is
        // cleared before the colour is applied.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        mWindos.setAttributes(layoutParams);
        mWindow.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setSizeText(long size, TextView tvTotalSize, TextView tvSizeUnit) {
        // Zero or negative sizes show as 0.0 MB instead of leaving the fields blank.
        if (size <= 0) {
            tvTotalSize.setText(String.valueOf(0.0));
            tvSizeUnit.setText("MB");
            return;
        }

        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // Same base 1024 scaling as formatFileSize, with the number and the unit split across the
        // two views.
        tvTotalSize.setText(String.valueOf(new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups))));
        tvSizeUnit.setText(units[digitGroups]);
    }
}
