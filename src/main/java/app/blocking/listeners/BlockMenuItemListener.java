/*
 * Handles the add-number popup by each item's menu order, not its id: 0 checks READ_CONTACTS and
 * then calls activity.G, 1 opens the call-log picker, 2 shows the prefix dialog and 3 the
 * manual-entry dialog. Orders 1 to 3 first send a stats event.
 */
package app.blocking.listeners;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ads.AdLog;
import ads.PermissionHelper;

import com.calldorado.blocking.BlockActivity;
import com.calldorado.blocking.BlockActivity$t53;
import com.calldorado.blocking.BlockFromCallLogActivity;
import com.calldorado.blocking.JnW;
import com.calldorado.blocking.x7c;
import com.calldorado.stats.StatsReceiver;

public final class BlockMenuItemListener implements
        PopupMenu.OnMenuItemClickListener {
    public final BlockActivity activity;
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        BlockActivity activity = this.activity;
        // Orders outside 0 to 3 match no branch and do nothing, yet true is still returned,
        // marking the click handled.
        int order = item.getOrder();
        if (order != 0) {
            if (order != 1) {
                if (order != 2) {
                    if (order == 3) {
                        StatsReceiver.o(activity.l, "call_blocking_addmanual_manual", null);
                        AdLog.debug(BlockActivity.k, "User selected to manually enter number");
                        (activity.r = new JnW(activity)).setOnDismissListener(new ManualDialogDismissListener(activity));
                        if (activity.r != null && !activity.isFinishing()) {
                            activity.r.setCanceledOnTouchOutside(false);
                            activity.r.show();
                        }
                    }
                } else {
                    StatsReceiver.o(activity.l, "call_blocking_addmanual_prefix", null);
                    AdLog.debug(BlockActivity.k, "User selected to block prefix");
                    (activity.q = new x7c(activity)).setOnDismissListener(new BlockDialogDismissListener(activity));
                    if (activity.q != null && !activity.isFinishing()) {
                        activity.q.setCanceledOnTouchOutside(false);
                        activity.q.show();
                    }
                }
            } else {
                StatsReceiver.o(activity.l, "call_blocking_addmanual_calllog", null);
                // Without READ_CALL_LOG a long toast appears instead of the picker; the debug log
                // is written either way.
                if (PermissionHelper.hasPermission(activity, "android.permission.READ_CALL_LOG")) {
                    activity.startActivity(new Intent(activity, BlockFromCallLogActivity.class));
                } else {
                    Toast.makeText(activity, "Requires READ_CALL_LOG permission", 1).show();
                }
                AdLog.debug(BlockActivity.k, "User selected to add number from call log");
            }
        } else if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") != 0) {
            // When a rationale is due, a dialog explains it and hands its dismissal to
            // BlockActivity$t53; otherwise the system request goes out with request code 1, which
            // identifies it in the activity's permission result.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_CONTACTS")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Read Contacts permission");
                builder.setPositiveButton(android.R.string.ok, null);
                builder.setMessage("Please enable access to contacts.");
                builder.setOnDismissListener(new BlockActivity$t53(activity));
                builder.show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_CONTACTS"}, 1);
            }
        } else {
            activity.G();
        }
        return true;
    }

    public BlockMenuItemListener(BlockActivity activity) {
        this.activity = activity;
    }
}
