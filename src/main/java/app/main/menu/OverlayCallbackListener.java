/*
 * Callback that receives a boolean result and calls Calldorado.g with the stored MainActivity only
 * when the result is true; a false result does nothing further.
 */
package app.main.menu;

import com.zennolin.cleaner.screen.main.MainActivity;
import com.calldorado.Calldorado;

import java.util.Objects;

public final class OverlayCallbackListener implements Calldorado.OverlayCallback {
    public final MainActivity activity;

    public OverlayCallbackListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.calldorado.Calldorado.OverlayCallback
    public final void a(boolean granted) {
        MainActivity mainActivity = this.activity;
        // A null activity throws here even when the result is false.
        Objects.requireNonNull(mainActivity);
        if (granted) {
            Calldorado.g(mainActivity);
        }
    }
}
