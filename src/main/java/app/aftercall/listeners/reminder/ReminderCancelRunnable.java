/*
 * Deferred cancel step for the reminder page: when run, it cancels the given reminder through the
 * page that owns the action listener, but only if that reminder is still scheduled.
 */
package app.aftercall.listeners.reminder;

import ads.Reminder;

import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.reminder_page.ReminderViewPage;

public final class ReminderCancelRunnable implements Runnable {
    public final ReminderViewPage.ReminderActionListener listener;
    public final Reminder reminder;

    public ReminderCancelRunnable(ReminderViewPage.ReminderActionListener actionListener, Reminder reminder2) {
        listener = actionListener;
        reminder = reminder2;
    }

    @Override
    public final void run() {
        ReminderViewPage.ReminderActionListener actionListener = this.listener;
        Reminder reminder2 = this.reminder;
        // The check is made at run time, not when the runnable was built, so an unscheduled
        // reminder is left alone.
        if (reminder2.isScheduled()) {
            actionListener.this$0.cancelReminder(reminder2);
        }
    }
}
