/*
 * Checks two parts of the app-lock list. An installed launcher app is saved as an unlocked row,
 * found by the search dialog and locked through its switch. Picking an auto-lock delay in
 * SelectLockTimeDialog sends a broadcast that carries the chosen entry. Adapters are bound by hand
 * to reach the row views.
 */
package com.zennolin.cleaner.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.cleaner.R;
import com.zennolin.cleaner.applockapi.AppLockTest;
import com.zennolin.cleaner.lock.adapters.MainAdapter;
import com.zennolin.cleaner.lock.db.CommLockInfoManager;
import com.zennolin.cleaner.lock.model.CommLockInfo;
import com.zennolin.cleaner.lock.model.LockAutoTime;
import com.zennolin.cleaner.lock.utils.SpUtil;
import com.zennolin.cleaner.lock.widget.DialogSearch;
import com.zennolin.cleaner.lock.widget.SelectLockTimeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockListTest {

    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void searchFindsAnInstalledAppAndItsSwitchLocksItsStoredRow() throws Exception {
        // Sets the context on the SpUtil singleton before the manager and the dialogs use it.
        SpUtil.getInstance().context = app;
        // AppLockTest.installChat installs the package named by AppLockTest.CHAT, which gives
        // exactly one launcher activity.
        AppLockTest.installChat(app);
        CommLockInfoManager manager = new CommLockInfoManager(app);
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // The launcher query result is stored as rows; the only row is the chat app, and it starts
        // unlocked.
        manager.saveInstalledApps(launchers);
        List<CommLockInfo> rows = manager.getAllLockInfos();
        assertEquals(1, rows.size());
        assertEquals(AppLockTest.CHAT, rows.get(0).getPackageName());
        assertFalse(rows.get(0).isLocked());

        DialogSearch search = new DialogSearch(app);
        search.show();
        ((EditText) search.findViewById(R.id.edit_search)).setText("cha");
        MainAdapter adapter = search.adapter;
        assertEquals(1, adapter.getItemCount());
        // Creates and binds position 0 directly to get the row's switch, without laying out the
        // dialog's list.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        ((MainAdapter.MainViewHolder) holder).lockSwitch.performClick();
        assertTrue(manager.getAllLockInfos().get(0).isLocked());

        ((EditText) search.findViewById(R.id.edit_search)).setText("mail");
        assertEquals(0, adapter.getItemCount());
        search.findViewById(R.id.btn_back).performClick();
        assertFalse(search.isShowing());
    }

    @Test
    public void pickedAutoLockDelayGoesOutAsABroadcastWithTheLastChoiceMarked() {
        SelectLockTimeDialog dialog = new SelectLockTimeDialog(app, "test");
        dialog.show();
        RecyclerView.ViewHolder holder = dialog.adapter.onCreateViewHolder(new FrameLayout(app), 0);
        // Binds and clicks row 7; idling the main looper lets the resulting broadcast be recorded.
        dialog.adapter.onBindViewHolder(holder, 7);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent is the pick; it carries isLast=true and a LockAutoTime whose
        // title is entry 7 of lock_time_array.
        Intent picked = sent.get(sent.size() - 1);
        assertEquals("on_item_click_action", picked.getAction());
        assertTrue(picked.getBooleanExtra("isLast", false));
        assertEquals(app.getResources().getStringArray(R.array.lock_time_array)[7],
                ((LockAutoTime) picked.getSerializableExtra("info")).getTitle());
    }
}
