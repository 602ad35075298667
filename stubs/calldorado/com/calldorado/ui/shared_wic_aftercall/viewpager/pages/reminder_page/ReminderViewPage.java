/*
 * Stand-in for the Calldorado SDK's reminder page of the WIC / after-call pager (not served): the reminders set, kept in memory.
 */
package com.calldorado.ui.shared_wic_aftercall.viewpager.pages.reminder_page;

import android.content.Context;

import com.calldorado.ui.shared_wic_aftercall.viewpager.CalldoradoFeatureView;

import java.util.ArrayList;
import java.util.List;

import ads.Reminder;

public class ReminderViewPage extends CalldoradoFeatureView {
    public final List<Reminder> reminders = new ArrayList<>();

    public ReminderViewPage(Context context) {
        super(context);
    }

    public void cancelReminder(Reminder reminder) {
        reminder.setScheduled(false);
        reminders.remove(reminder);
    }

    /** The page's actions on a reminder row. */
    public class ReminderActionListener {
        public final ReminderViewPage this$0 = ReminderViewPage.this;
    }
}
