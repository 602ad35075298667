/*
 * When t53() fires, sets x0 on the activity held in owner.c_3 and stores the current wall-clock
 * time in milliseconds in its t0.
 */
package ui.aftercall.handlers;

import com.calldorado.ad.OFM;
import com.calldorado.ui.aftercall.CallerIdActivity;

public final class AftercallStartListener implements OFM.t53 {
    private final CallerIdActivity.Az2 owner;

    public AftercallStartListener(CallerIdActivity.Az2 owner) {
        this.owner = owner;
    }

    @Override
    public final void t53() {
        CallerIdActivity activity = this.owner.c_3;
        activity.x0 = true;
        activity.t0 = System.currentTimeMillis();
    }
}
