/*
 * Handles a tap by requesting the call screening role, or by calling activity.O() directly when
 * the role is already held or the platform has no roles.
 */
package app.ui.settings.listeners;

import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.calldorado.ui.settings.SettingsActivity;

public final class CallScreeningRoleClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // RoleManager only exists from API 29 (Q), so older devices skip the role checks and go
        // straight to O().
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            activity.O();
            return;
        }

        RoleManager roleManager = activity.y.getSystemService(RoleManager.class);
        // If the device does not offer the role, the tap does nothing.
        if (!roleManager.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING)) {
            return;
        }

        if (roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING)) {
            activity.O();
        } else {
            // Ask the user to grant the call screening role
            Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
            // The result arrives in the activity's onActivityResult under request code 1988, so
            // the code checked there must match this one.
            activity.startActivityForResult(intent, 1988);
        }
    }

    public CallScreeningRoleClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
