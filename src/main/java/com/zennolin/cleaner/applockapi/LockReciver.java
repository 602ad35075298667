/*
 * Reacts to system broadcasts for the app lock. Screen-off and screen-on events update static
 * flags on Lockservice, and screen-on can also demand a password again. A home-key close of system
 * dialogs sends the user to the launcher. An outgoing call to the stealth code is cancelled while
 * stealth mode is on. Each branch tests the action on its own, so one intent can only match one
 * branch, but the order of the checks does not matter.
 */
package com.zennolin.cleaner.applockapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;
import android.widget.Toast;

/**
 * Each receiver instance keeps its own check flag, which is set only on screen-off; the flag is
 * not shared with Lockservice.
 */
public class LockReciver extends BroadcastReceiver {
    final String SYSTEM_DIALOG_REASON_KEY = "reason";
    final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    final String SYSTEM_DIALOG_REASON_Main_KEY = "mainkey";
    IntentFilter intentFilter;
    public boolean check = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("On check 1");
        // Screen-off clears the shared screen_is_on flag that Lockservice reads. getAction() must
        // be non-null here, because equalsIgnoreCase is called on it before any other check.
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)) {
            Lockservice.screen_is_on = false;
            check = true;
        }
        // On screen-on, get_screen reads the "screen" preference, which defaults to false. Only
        // when it is true is Lockservice.password_enable raised, so the next locked app asks for
        // the password again after the screen wakes.
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_ON)) {
            Lockservice.screen_is_on = true;
            LockUtils appLockUtils = new LockUtils();
            if (appLockUtils.get_screen(context)) {
                Lockservice.password_enable = true;
            }

        }
        // The constant is the receiver of equals here, so a null action is tolerated in this
        // branch. The "reason" extra tells a home-key press apart from other causes of closing the
        // system dialogs.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);


            if (reason != null) {
                // Only the two listed reasons move to the launcher. Any other reason, or a missing
                // one (null), falls through and does nothing.
                if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)
                        || reason.equals(SYSTEM_DIALOG_REASON_Main_KEY)
                        ) {
                    // Starts the home launcher directly. NEW_TASK is required because a receiver's
                    // context is not an Activity, and CLEAR_TASK wipes the launcher task's
                    // previous stack.
                    Intent h = new Intent(Intent.ACTION_MAIN);
                    h.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    h.addCategory(Intent.CATEGORY_HOME);
                    context.startActivity(h);
                }
            }

        }
        // NEW_OUTGOING_CALL is an ordered broadcast, so changing its result data changes the call
        // that gets placed.
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {


            String phoneNubmer = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            System.out.println("On check 2 phoneNubmer " + phoneNubmer + " st status " + new DataHandler(context).getIsStealthMode(context));
            try {
                // The number must equal LockUtils.stealt_code exactly, and stealth mode must be
                // on. A null number throws on equals and ends in the catch toast instead.
                if (phoneNubmer.equals(LockUtils.stealt_code) && new DataHandler(context).getIsStealthMode(context)) {
                    // Setting the result data to null cancels the outgoing call, so the dialled
                    // code never reaches the phone network.
                    setResultData(null);
                    Toast.makeText(context, "OutGoing stage 3 ", Toast.LENGTH_LONG).show();
                    context.getPackageManager();
                }
            } catch (Exception e) {
                Toast.makeText(context, "Exception " + e, Toast.LENGTH_LONG).show();
            }
        }
    }
}
