/*
 * Chooses and launches the unlock screen for a locked package. The default comes from
 * LockUtils.get_defaultpin, and an explicit type argument overrides it. PIN mode starts PinLock
 * and pattern mode starts PasswordActivity. Both screens get the package name and key twice, under
 * two extra names each. The chosen mode stays in the static mode field after the call.
 */
package com.zennolin.cleaner.applockapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class PasswordHander {
    /**
     * Static and overwritten by every callPasswordPage call, so it holds the mode of the most
     * recent launch.
     */
    public static int mode = 1;
    public static int MODE_PIN = 1;
    public static int MODE_Pattern = 2;
    /**
     * type 1 forces PIN and type 2 forces pattern; any other value keeps the choice made from the
     * preference. Example: with defaultpin true and type 2, mode ends as MODE_Pattern.
     */
    public static void callPasswordPage(Context context,String packageName,String key,int type) {
        System.out.println("PasswordHander.callPasswordPage 1 mode: " + mode+" "+type);
        if(new LockUtils().get_defaultpin(context)){
            mode = MODE_PIN;
        }
        else{
            mode=MODE_Pattern;
        }
        if(type==1){
            mode = MODE_PIN;
        }if(type==2){
            mode = MODE_Pattern;
        }
        System.out.println("PasswordHander.callPasswordPage 2 mode: " + mode + " "+type);
        if (mode == MODE_PIN) {
            // Posts a runnable to the main looper that only prints; it does not affect the launch
            // that follows.
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    System.out.println("omega check handler");
                }
            });

            System.out.println("PasswordHander.callPasswordPage here i am  " + key);
            Intent intent = new Intent(context, PinLock.class);


            intent.putExtra("data", key);
            intent.putExtra("appdeatils", packageName);
            // The flags are distinct single bits, so adding them gives the same value as OR-ing
            // them. MULTIPLE_TASK together with NEW_TASK lets each call open a new task, and
            // EXCLUDE_FROM_RECENTS keeps that task out of the recent-apps list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK +
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK + Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("key", key);
            intent.putExtra("pkg",packageName);
            System.out.println("this is my checking mode");
            context.startActivity(intent);
        } else {
            // key must be non-null on this path because equals is called on it. A key of "0" is
            // sent as "4"; every other value passes through unchanged.
            if (key.equals("0")) {
                key = "4";
            }

                Intent intent = new Intent(context, PasswordActivity.class);

            intent.putExtra("data", key);
            intent.putExtra("appdeatils", packageName);
            // Unlike the PIN path, this path also adds CLEAR_TASK, so any task the new activity
            // joins is emptied first.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK +
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK + Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    + Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("key", key);
            intent.putExtra("pkg", packageName);
            System.out.println("this is my checking 0");
            context.startActivity(intent);
        }
    }
}
