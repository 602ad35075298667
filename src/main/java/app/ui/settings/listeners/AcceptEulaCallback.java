/*
 * Applies acceptance of both conditions from the settings screen. It checks switch N0, records
 * consent through the permission helpers and a condition map, and requests three runtime
 * permissions if any is missing. It then refreshes through Q and N and writes two accepted flags
 * to the "optin_prefs" file. Nothing here reads back a result.
 */
package app.ui.settings.listeners;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ads.OBX;

import com.calldorado.Calldorado;
import com.calldorado.ui.settings.SettingsActivity;
import com.calldorado.util.PermissionsUtil;

import java.util.HashMap;

public final class AcceptEulaCallback implements OBX {

    public final SettingsActivity activity;

    public AcceptEulaCallback(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void t53() {
        SettingsActivity settingsActivity = this.activity;
        SettingsActivity settingsActivity2 = this.activity;

        // setChecked from code does not make N0 pressed, so MissedCallsToggleListener, which tests
        // N0.isPressed, skips its work for this change.
        settingsActivity2.N0.setChecked(true);
        settingsActivity.t.lLa();
        settingsActivity.t.Eur();

        PermissionsUtil.a(settingsActivity, true, false);
        PermissionsUtil.b(settingsActivity, "eula,privacy");
        // Both conditions go in one map as true, so a single call records both.
        HashMap<Calldorado.Condition, Boolean> hashMap = new HashMap<Calldorado.Condition, Boolean>();
        hashMap.put(Calldorado.Condition.EULA, Boolean.valueOf(true));
        hashMap.put(Calldorado.Condition.PRIVACY_POLICY, Boolean.valueOf(true));
        Calldorado.a(settingsActivity, hashMap);

        String[] permissions = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_CONTACTS", "android.permission.ACCESS_COARSE_LOCATION"};
        boolean areAllPermissionsGranted = true;

        // The loop stops at the first missing permission. One missing permission is enough to
        // request the whole array.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(settingsActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                areAllPermissionsGranted = false;
                break;
            }
        }

        // Request the permissions when any of them is not granted yet
        if (!areAllPermissionsGranted) {
            // 58 is the request code handed back with the result in the activity's
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(settingsActivity, permissions, 58);
        }
        settingsActivity2.Q();
        settingsActivity2.N();
        SharedPreferences sharedPreferences = settingsActivity.getSharedPreferences("optin_prefs", 0);
        // commit writes synchronously on the calling thread; each flag uses its own editor, so
        // this is two separate writes.
        sharedPreferences.edit().putBoolean("optin_eula_accepted", true).commit();
        sharedPreferences.edit().putBoolean("optin_pp_accepted", true).commit();
    }
}
