/*
 * Handles key presses on a dialog of PermissionCheckActivity. On its first arrival, the back key
 * sets the activity flags H and x and updates configuration flags. It then leaves either by
 * dismissing o and calling K() or by finishing, and sends deny stats. Every key, back or not, is
 * reported as handled.
 */
package app.permissions.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import ads.AdLog;

import com.calldorado.CalldoradoApplication;
import com.calldorado.permissions.PermissionCheckActivity;
import com.calldorado.stats.StatsReceiver;
import com.calldorado.util.CampaignUtil;

import java.util.ArrayList;
import java.util.Objects;

public final class PermissionDenyKeyListener implements DialogInterface.OnKeyListener {
	public final PermissionCheckActivity activity;

	public PermissionDenyKeyListener(PermissionCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
		PermissionCheckActivity activity = this.activity;
		int i = PermissionCheckActivity.k;

		Objects.requireNonNull(activity);
		// 4 is KeyEvent.KEYCODE_BACK; a dialog receives both the down and the up event of one
		// press, and H lets only the first of them act.
		if (keyCode == 4) {
			if (!activity.H) {
				activity.H = true;
				activity.x = true;
				ArrayList indices = new ArrayList();

				int index = 0;
				while (true) {
					String[] entries = activity.q;
					if (index >= entries.length) {
						break;
					}
					if (!(entries[index] == null || entries[index].isEmpty())) {
						indices.add(index);
					}
					index++;
				}
				String[] selectedEntries = new String[indices.size()];
				int[] selectedCodes = new int[indices.size()];
				if (indices.size() > 0) {
					for (int j = 0; j < indices.size(); j++) {
						selectedEntries[j] = activity.q[((Integer) indices.get(j)).intValue()];
						selectedCodes[j] = activity.r[((Integer) indices.get(j)).intValue()];
					}
				}

				CalldoradoApplication.g(activity).d.f().n(true);
				CalldoradoApplication.g(activity).d.f().e(false);
				// With D set, the dialog o is dismissed, K() takes over and the activity stays
				// open; otherwise the activity finishes.
				if (activity.D) {
					activity.o.dismiss();
					activity.K();
				} else {
					AdLog.logInfo("PermissionCheckActivity", "sending callback4");
					activity.finish();
				}
				StatsReceiver.o(activity, "overlay_permission_deny", null);
				// The second event is sent only when CampaignUtil.d returns false, so one press
				// yields one or two deny events.
				if (!CampaignUtil.d(activity)) {
					StatsReceiver.o(activity, "overlay_permission_deny_campaign", null);

				}
				CalldoradoApplication.g(activity).d.d().g(false);
			}
		} else {
			return true;
		}
		return true;
	}
}
