/*
 * Stand-in for the Calldorado SDK's after-call reminder (SDK internals, not served).
 */
package ads;

public class Reminder {
    private boolean scheduled;

    public boolean isScheduled() {
        return scheduled;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }
}
