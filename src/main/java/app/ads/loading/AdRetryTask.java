/*
 * Defers one call of loader.d, with the callback and profile given at construction, until a thread
 * or handler runs this Runnable.
 */
package app.ads.loading;

import com.calldorado.ad.JnW;
import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.ad.x7c;

public final class AdRetryTask implements Runnable {
    public final x7c loader;
    public final JnW callback;
    public final AdProfileModel profile;
    @Override
    public final void run() {
        this.loader.d(this.callback, this.profile);
    }

    /**
     * Every run repeats the same call with these same three references.
     */
    public AdRetryTask(x7c loader, JnW callback, AdProfileModel profile) {
        this.loader = loader;
        this.callback = callback;
        this.profile = profile;
    }
}
