/*
 * Stand-in for the Calldorado caller-ID SDK (com.calldorado:Calldorado), which no registry here
 * serves. Only the members the app calls. The SDK itself (caller ID, after-call screens, ads) is
 * not rebuilt: start records that the app started it, and the accepted conditions are kept in
 * the SDK's own preferences so that the app's consent flow runs as with the real SDK.
 */
package com.calldorado;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.calldorado.stats.StatsReceiver;
import com.calldorado.ui.settings.SettingsActivity;
import com.calldorado.ui.views.custom.CalldoradoCustomView;

import java.util.HashMap;
import java.util.Map;

public class Calldorado {

    public enum Condition {
        EULA,
        PRIVACY_POLICY
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE);
    }

    /** Starts the SDK. */
    public static void g(Context context) {
        prefs(context).edit().putBoolean("started", true).apply();
    }

    /** The conditions and whether each is accepted; every condition is in the map. */
    public static Map<Condition, Boolean> b(Context context) {
        Map<Condition, Boolean> conditions = new HashMap<>();
        for (Condition condition : Condition.values()) {
            conditions.put(condition, prefs(context).getBoolean(condition.name(), false));
        }
        return conditions;
    }

    /** Accepts (or declines) the given conditions. */
    public static void a(Context context, HashMap<Condition, Boolean> conditions) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<Condition, Boolean> entry : conditions.entrySet()) {
            editor.putBoolean(entry.getKey().name(), entry.getValue());
        }
        editor.apply();
    }

    /** The readable name the older splash calls: the same as a(Context, HashMap). */
    public static void acceptConditions(Context context, HashMap<Condition, Boolean> conditions) {
        a(context, conditions);
    }

    private static CalldoradoCustomView aftercallCustomView;

    /** The app's own view, shown by the after-call screen (CallerIdActivity). */
    public static void setAftercallCustomView(Context context, CalldoradoCustomView view) {
        aftercallCustomView = view;
    }

    public static CalldoradoCustomView getAftercallCustomView() {
        return aftercallCustomView;
    }

    /** Told whether the SDK may draw over other apps. */
    public interface OverlayCallback {
        void a(boolean granted);
    }

    /** Whether the app holds the permission (the overlay one is named by its settings action). */
    public static boolean c(Context context, String permission) {
        if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(permission)) {
            return Settings.canDrawOverlays(context);
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the overlay permission; the stand-in reports whether it is held now. */
    public static void d(Activity activity, OverlayCallback callback) {
        callback.a(Settings.canDrawOverlays(activity));
    }

    /** The readable names the old dashboard calls: the same as OverlayCallback, d(...) and g(...). */
    public interface CalldoradoOverlayCallback {
        void onPermissionFeedback(boolean granted);
    }

    public static void requestOverlayPermission(Activity activity, CalldoradoOverlayCallback callback) {
        callback.onPermissionFeedback(Settings.canDrawOverlays(activity));
    }

    public static void startCalldorado(Context context, android.os.Bundle savedInstanceState) {
        g(context);
    }

    /** Opens the SDK's settings screen. */
    public static void createCalldoradoSettingsActivity(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** How a blocked call is stopped. */
    public enum BlockType {
        HangUp,
        Mute
    }

    /** Sends one of the SDK's statistics events. */
    public static void f(Context context, String event) {
        StatsReceiver.o(context, event, null);
    }

    /** Told whether the install was organic (no campaign referral). */
    public interface OrganicListener {
        void a(boolean organic);
    }

    /** Turns the settings' support e-mail entry on or off. */
    public static void enableSettingsSupport(Context context, boolean enabled, String email) {
        prefs(context).edit().putBoolean("supportEnabled", enabled).putString("supportEmail", email).apply();
    }
}
