/*
 * Shows the name and icon of the package passed in the "_new_package_name" intent extra and offers
 * three ways out: open the permission scan screen for that package, launch the package, or just
 * close. onCreate sizes the window, binds views through init, stores the package name in a field
 * that both click handlers read, then fills the header and wires the clicks. init must run before
 * configAppDetails because the latter writes into the bound views.
 */
package com.zennolin.cleaner.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import engine.app.adshandler.AHandler;

import com.zennolin.cleaner.R;

import java.io.File;

public class NewAppActivity extends Activity {

	private Button btnLaunch, btnScan;
	private ImageView appIcon, cross_icon;
	private TextView appName, appSize;
	private String packageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newappactivity);
		
		// calling onBgLaunch for Ads
		AHandler.getInstance().v2CallOnBGLaunch(this);	
		// -1 is MATCH_PARENT for both width and height, so this window fills the screen.
		getWindow().setLayout(-1, -1);
		init();
		packageName = getIntent().getStringExtra("_new_package_name");
		configAppDetails(getIntent().getStringExtra("_new_package_name"));
		setOnclicks();
	}

	// On click listener
	private void setOnclicks() {
		// Forwards the same package name under the same extra key, so the scan screen reads it the
		// same way; this screen then closes.
		btnScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(NewAppActivity.this, ScanPermissionActivity.class).
						putExtra("_new_package_name", packageName));
				finish();
			}
		});

		btnLaunch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// If the package has no launch intent or starting it throws, the exception is
				// swallowed and this screen stays open.
				try {
					Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
					startActivity(launchIntent);
					finish();
				}catch(Exception e){

				}
			}
		});

		cross_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void init() {
		appName = (TextView) findViewById(R.id.appName);
		appSize = (TextView) findViewById(R.id.appSize);
		appIcon = (ImageView) findViewById(R.id.appIcon);
		btnScan = (Button) findViewById(R.id.btnScan);
		btnLaunch = (Button) findViewById(R.id.btnLaunch);
		cross_icon = (ImageView) findViewById(R.id.cross_icon);
	}

	/**
	 * Any lookup failure leaves name and icon null, and both views are still set, so they show
	 * empty rather than keep earlier content. The APK size is read from the file at
	 * publicSourceDir and is only written to the debug log.
	 */
	private void configAppDetails(String pkgName) {
		String _applicationName = null;
		Drawable _appIcon = null;
		PackageManager _packageManager = getPackageManager();
		try {
			ApplicationInfo _applicationInfo = _packageManager.getApplicationInfo(pkgName, 0);
			_applicationName = String.valueOf(_applicationInfo != null ? _packageManager.getApplicationLabel(_applicationInfo) : "???");

			File file = new File(_applicationInfo.publicSourceDir);
			String size = "Size: " + (int) (file.length()) + " Byte" + "\n";
			Log.d("This is Check", size);
			_appIcon = getPackageManager().getApplicationIcon(pkgName);
		} catch (Exception e) {
			System.out.println("here is the NewAppActivity exception " +e);
		}

		appName.setText(_applicationName);
		appIcon.setImageDrawable(_appIcon);
	}

	/**
	 * Returns the package's display label, or null when the package is not installed.
	 */
	private String getAppName(String appPackageName) {
		PackageManager packageManager = getPackageManager();
		String packageName = null;
		try {
			System.out.println("here is final package name " +appPackageName);
			ApplicationInfo ai =
					packageManager.getApplicationInfo(appPackageName,
							PackageManager.GET_META_DATA);
			packageName = packageManager.getApplicationLabel(ai).toString();

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return packageName;
	}

}
