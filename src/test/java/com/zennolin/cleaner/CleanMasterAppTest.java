/*
 * Checks what the application's startup leaves behind under Robolectric: a started flag in a
 * private preferences file, the shared Gson and preference handles, and a recorded install time
 * that a second onCreate must not overwrite. It then drives one screen through its lifecycle to
 * show the static activity stack tracking the top activity and emptying once that screen is
 * destroyed.
 */
package com.zennolin.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zennolin.cleaner.lock.utils.SpUtil;
import com.zennolin.cleaner.screen.main.MoreToolActivity;
import com.zennolin.cleaner.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CleanMasterAppTest {

    @Test
    public void processStartFillsTheSharedStateAndKeepsTheFirstInstallTime() {
        // Robolectric has already run onCreate once before the test body, so the state checked
        // next comes from that first start.
        CleanMasterApp app = (CleanMasterApp) RuntimeEnvironment.getApplication();
        assertTrue(app.getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE).getBoolean("started", false));
        assertNotNull(PreferenceUtils.gson);
        // Zero is the fallback for a missing key, so a positive value shows the first start wrote
        // a time.
        long installed = PreferenceUtils.sharedPreferences.getLong("time install app", 0L);
        assertTrue(installed > 0);
        assertNotNull(SpUtil.getInstance().sharedPreferences);

        // A later process start keeps the recorded install time.
        app.onCreate();
        assertEquals(installed, PreferenceUtils.sharedPreferences.getLong("time install app", 0L));

        // Screens register on the activity stack while they live.
        ActivityController<MoreToolActivity> screen = Robolectric.buildActivity(MoreToolActivity.class).setup();
        assertSame(screen.get(), app.getTopActivity());
        // Destroying the only live screen must pop it, leaving the stack empty.
        screen.pause().stop().destroy();
        assertTrue(CleanMasterApp.activityStack.isEmpty());
    }
}
