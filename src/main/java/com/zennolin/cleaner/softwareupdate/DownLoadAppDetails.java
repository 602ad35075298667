package com.zennolin.cleaner.softwareupdate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The update step for one app (extra "PackageName"): opens the app's store page, where the update
 * is installed, and on return hands the caller RESULT_OK with the same package.
 */
public class DownLoadAppDetails extends AppCompatActivity {
    private String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageName = getIntent().getStringExtra("PackageName");
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            startActivityForResult(store, UpdateUtils.REQUEST_CODE_THREE);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_OK, new Intent().putExtra("PackageName", packageName));
        finish();
    }
}
