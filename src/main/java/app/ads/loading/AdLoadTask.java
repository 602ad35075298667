/*
 * Wraps one call of loader.d with a fixed callback and profile in a Runnable, so the call can be
 * posted and run later.
 */
package app.ads.loading;

import com.calldorado.ad.JnW;
import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.ad.x7c;

public final class AdLoadTask implements Runnable {
    public final x7c loader;
    public final JnW callback;
    public final AdProfileModel profile;
    @Override
    public final void run() {
        this.loader.d(this.callback, this.profile);
    }

    /**
     * All three references are captured here and never change afterwards.
     */
    public AdLoadTask(x7c loader, JnW callback, AdProfileModel profile) {
        this.loader = loader;
        this.callback = callback;
        this.profile = profile;
    }
}
