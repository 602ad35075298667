/*
 * Robolectric tests for the sleeping-apps list built from package broadcasts, and for the boot
 * receiver. broadcast hands one package intent directly to SleepingReceiver and
 * PackageChangeReceiver. An install broadcast records the app in MyDataBase, and a later removal
 * of a recorded app puts it on the sleeping list that SleepingAppsActivity shows. The last test
 * sends real broadcasts through the application, so the manifest's receivers decide what starts.
 */
package com.zennolin.cleaner.sleepingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.activity.sleepingapp.SleepingAppsActivity;
import com.zennolin.cleaner.applockapi.Lockservice;
import com.zennolin.cleaner.database.MyDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C4: the package broadcasts the receivers record make the sleeping-apps list; the boot receiver. */
@RunWith(RobolectricTestRunner.class)
public class SleepingAppsTest {
    /**
     * Every package broadcast in these tests names this package.
     */
    static final String PKG = "com.test.gone";
    Application context = RuntimeEnvironment.getApplication();

    /** As the system delivers a package broadcast to the two receivers the manifest declares for it. */
    void broadcast(String action) {
        // The package name travels in the data URI, after the package: scheme.
        Intent intent = new Intent(action, Uri.parse("package:" + PKG));
        new SleepingReceiver().onReceive(context, intent);
        new PackageChangeReceiver().onReceive(context, intent);
    }

    @Test
    public void aRemovedAppIsListedWithItsStorePage() {
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.versionName = "2.1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.nonLocalizedLabel = "Gone";
        // The shadow package manager is given the app's label and version so the install broadcast
        // can read them.
        shadowOf(context.getPackageManager()).installPackage(info);
        // An 8 × 8 bitmap gives the app an icon to load.
        shadowOf(context.getPackageManager()).setApplicationIcon(PKG,
                new BitmapDrawable(context.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        MyDataBase db = new MyDataBase(context);
        assertEquals("Gone", db.fetchRecordByPkg(PKG).appName);
        // The installed app is recorded but is not yet sleeping.
        assertTrue(db.getSleepingApps().isEmpty());
        // PackageChangeReceiver's own record of the broadcast
        assertNotNull(db.fetchRecordByPkg("com.app.myapp"));

        // The app is deleted before the removal broadcast, in the order the system would use.
        shadowOf(context.getPackageManager()).deletePackage(PKG);
        broadcast(Intent.ACTION_PACKAGE_REMOVED);
        // The one recorded app is now on the sleeping list.
        assertEquals(1, db.getSleepingApps().size());

        SleepingAppsActivity activity = Robolectric.setupActivity(SleepingAppsActivity.class);
        RecyclerView list = activity.findViewById(R.id.list);
        // The list is measured and laid out so it creates its rows; without layout, no view holder
        // exists at position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Gone", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("2.1", ((TextView) row.findViewById(R.id.txt_version)).getText().toString());
        // The row's go button opens the store details page for the removed package.
        row.findViewById(R.id.btn_go).performClick();
        assertEquals("market://details?id=" + PKG, shadowOf(context).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRemovalNeverRecordedAtInstallLeavesTheListEmpty() {
        broadcast(Intent.ACTION_PACKAGE_REMOVED);
        // A removal of a package that was never recorded at install leaves the list empty, so the
        // activity shows its no-apps view.
        assertTrue(new MyDataBase(context).getSleepingApps().isEmpty());
        SleepingAppsActivity activity = Robolectric.setupActivity(SleepingAppsActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noApps).getVisibility());
    }

    @Test
    public void onlyBootStartsTheLockService() {
        // Power connected also goes through the manifest receivers, but it starts no service.
        context.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(context).getNextStartedService());
        // Only boot completed starts the lock service.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lockservice.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
    }
}
