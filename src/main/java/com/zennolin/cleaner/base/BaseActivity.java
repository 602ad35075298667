package com.zennolin.cleaner.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import engine.app.adshandler.AHandler;

/**
 * The older screens' base: shows the screen's layout, then lets it set itself up; gives the
 * banner slot's view and the permission checks the older splash routes by.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        initialize();
    }

    public abstract void initialize();

    public abstract int getLayoutID();

    public View getBanner() {
        return AHandler.getInstance().getBannerAd(this);
    }

    public boolean isStoragePermissionGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isCallPhonePermissionGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }
}
