/*
 * Event observer that makes FragmentHome refresh its usage figures when an EvbOnResumeAct event
 * arrives; events of any other type are ignored.
 */
package app.main.home;

import com.zennolin.cleaner.listener.ObserverPartener.ObserverInterface;
import com.zennolin.cleaner.listener.ObserverPartener.eventModel.EvbOnResumeAct;
import com.zennolin.cleaner.screen.main.home.FragmentHome;

import java.util.Objects;

public final class ResumeObserver implements ObserverInterface {
    public final FragmentHome fragment;

    public ResumeObserver(FragmentHome fragmentHome) {
        this.fragment = fragmentHome;
    }

    @Override // com.zennolin.cleaner.listener.ObserverPartener.ObserverInterface
    public final void onEvent(Object event) {
        FragmentHome fragmentHome = this.fragment;
        // A null fragment fails here, outside the try, so that failure is not swallowed;
        // exceptions thrown by refreshUsage are caught and dropped.
        Objects.requireNonNull(fragmentHome);
        try {
            if (event instanceof EvbOnResumeAct) {
                fragmentHome.refreshUsage();
            }
        } catch (Exception unused) {
        }
    }
}
