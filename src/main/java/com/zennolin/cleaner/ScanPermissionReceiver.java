/*
 * Reacts to package broadcasts: when a new app is added, rather than an update replacing an
 * existing one, it decides whether to open NewAppActivity for that package. With the quiet-hours
 * setting off, the new-app switch alone decides. With it on, getDNDDiffTime also checks the
 * current time against the stored start and end times. The two Calendar fields are rebuilt on
 * every check, so nothing carries over between broadcasts.
 */
package com.zennolin.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennolin.cleaner.activity.NewAppActivity;
import com.zennolin.cleaner.preference.BatteryPreference;

import java.util.Calendar;

public class ScanPermissionReceiver extends BroadcastReceiver {
    private BatteryPreference preference;
    Calendar endCal=null;
    Calendar startCal=null;
    @Override
    public void onReceive(final Context context, Intent intent) {
        preference = new BatteryPreference(context);
        // The data string has the form "package:<name>", so the part after the first colon is the
        // package name; a data string with no colon would make index 1 out of range.
        final String uriStr = intent.getDataString().toString();
        String[] uriList = uriStr.split(":");
        System.out.println("here is my intent data ding  "+intent.getExtras());
        final String pkgName = uriList[1];
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED) || intent.getAction().equals(Intent.ACTION_PACKAGE_INSTALL)) {
        } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            //called when new app is installed on device
        }
        Bundle b = intent.getExtras();
        // EXTRA_REPLACING is true when an installed app is being updated, so updates are skipped
        // and only fresh installs pass.
        if (!(b.containsKey(Intent.EXTRA_REPLACING) && b.getBoolean(Intent.EXTRA_REPLACING)) && ((intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) || intent.getAction().equals(Intent.ACTION_PACKAGE_INSTALL))) {

            System.out.println("checking dnd 1");
            if(preference.getDNDService())
            {
              getDNDDiffTime(context,pkgName);
                System.out.println("checking dnd 2");
            }
            else
            {
                if(preference.getNewAppSwitch())
                {
                    System.out.println("checking dnd 3 ");
                    System.out.println("inside this 1221");

                    // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                    // activity.
                    context.startActivity(new Intent(context, NewAppActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("_new_package_name",pkgName));
                }
            }

        }

        }

    /**
     * Stored start and end are "HH:mm" strings placed on today's date, with one moved by a day when
     * the window spans midnight. The screen shows if now is
     * before start, or if now is past end. For example, with 09:00 to 17:00, nothing shows at
     * 12:00 but it does at 18:00.
     */
    private void getDNDDiffTime(Context context,String pkgName) {
        // Stored times must be "HH:mm". getInstance keeps today's date and the current seconds,
        // and only the hour and minute are replaced.
        endCal = getEndCalender(Integer.parseInt(preference.getEndTime().split(":")[0]), Integer.parseInt(preference.getEndTime().split(":")[1]));
        startCal = getStartCalender(Integer.parseInt(preference.getStartTime().split(":")[0]), Integer.parseInt(preference.getStartTime().split(":")[1]));

        // Worked case for an overnight window from 22:00 to 07:00. At 12:00 the start moves back
        // to yesterday 22:00 and the end stays at today 07:00, so the difference is negative and
        // the screen opens. At 03:00 the start also moves back, but the end is still ahead, so
        // nothing opens. At 23:00 the end moves to tomorrow 07:00 and nothing opens.
        if (endCal.before(startCal)) {
            if (startCal.getTimeInMillis() > System.currentTimeMillis()) {
                startCal.add(Calendar.DAY_OF_MONTH, -1);
            } else {
                endCal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        long timeDifference = endCal.getTimeInMillis() - System.currentTimeMillis();
        if(startCal.getTimeInMillis()>System.currentTimeMillis())
        {
            System.out.println("checking dnd 4");

            if(preference.getNewAppSwitch()) {
                System.out.println("checking dnd 3 1");
                context.startActivity(new Intent(context, NewAppActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("_new_package_name", pkgName));
            }
        }
        else {
            // A difference of exactly zero falls through both branches and opens nothing.
            if (timeDifference > 0) {
                System.out.println("checking dnd 5");
            } else if (timeDifference < 0) {
                System.out.println("checking dnd 6");
                if (preference.getNewAppSwitch()) {
                    System.out.println("checking dnd 3 2");
                    context.startActivity(new Intent(context, NewAppActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("_new_package_name", pkgName));
                }
            }
        }
    }

    private Calendar getEndCalender(int h,int m) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);

        return calendar;
    }

    private Calendar getStartCalender(int h,int m) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);
        return calendar;
    }
}
