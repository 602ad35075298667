package com.zennolin.cleaner.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolin.cleaner.R;

/**
 * The antivirus scan's progress: the icon and package of the app being scanned and the percentage
 * done. AntivirusActivity hides it (HideAntivirusViewTask) once the scan has finished.
 */
public class AntivirusScanView extends LinearLayout {
    public ImageView imIconApp;
    public TextView tvPercent;
    public TextView tvContent;

    public AntivirusScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.antivirus_scan_bg));
        int iconSize = (int) (64 * getResources().getDisplayMetrics().density);
        imIconApp = new ImageView(context);
        addView(imIconApp, new LayoutParams(iconSize, iconSize));
        tvPercent = new TextView(context);
        tvPercent.setTextSize(32);
        tvPercent.setTextColor(getResources().getColor(R.color.antivirus_text));
        addView(tvPercent);
        tvContent = new TextView(context);
        tvContent.setTextColor(getResources().getColor(R.color.antivirus_text));
        addView(tvContent);
    }

    /**
     * Shows the app being scanned and how far the scan has come.
     */
    public void setProgress(String packageName, String percentage) {
        try {
            imIconApp.setImageDrawable(getContext().getPackageManager().getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            imIconApp.setImageDrawable(null);
        }
        tvPercent.setText(percentage + "%");
        tvContent.setText(getContext().getString(R.string.antivirus_scanning, packageName));
    }
}
