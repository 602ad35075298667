/*
 * Runnable that calls e() on the held wic object and then a() only when its S flag is true, in
 * that order.
 */
package app.wic.listeners;

import com.calldorado.ui.wic.s4K;

public final class WicRefreshTask implements Runnable {
    public final s4K wic;

    public WicRefreshTask(s4K wic) {
        this.wic = wic;
    }

    @Override
    public final void run() {
        s4K s = wic;
        s.e();
        if (s.S) s.a();
    }
}
