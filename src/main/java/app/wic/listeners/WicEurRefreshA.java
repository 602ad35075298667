/*
 * Runnable that calls e() on the a field of the held s4K$Eur each time it runs.
 */
package app.wic.listeners;

import com.calldorado.ui.wic.s4K$Eur;

public final class WicEurRefreshA implements Runnable {
    public final s4K$Eur eur;

    public WicEurRefreshA(s4K$Eur eur) {
        this.eur = eur;
    }

    @Override
    public final void run() {
        eur.a.e();
    }
}
