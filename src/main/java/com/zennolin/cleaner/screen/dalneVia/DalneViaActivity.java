package com.zennolin.cleaner.screen.dalneVia;

import android.app.Activity;

import com.zennolin.cleaner.screen.BaseActivity;

// SHELL: replaced by the feature's issue
public class DalneViaActivity extends BaseActivity {
    public static void showGuide(Activity activity, String action) {
    }
}
