/*
 * Runnable that hands one parameter key and its ConfigContainer to a BiConsumer, so the delivery
 * can be passed to an executor.
 */
package app.remoteconfig.fetch;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.nio.charset.Charset;

public final class ConfigConsumerTask implements Runnable {
    public final BiConsumer listener;
    public final String parameterKey;
    public final ConfigContainer container;

    public ConfigConsumerTask(BiConsumer biConsumer, String str, ConfigContainer configContainer) {
        this.listener = biConsumer;
        this.parameterKey = str;
        this.container = configContainer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Charset charset = ConfigGetParameterHandler.FRC_BYTE_ARRAY_ENCODING;
        // Each run calls the listener once, key first and container second; running the task twice
        // delivers the same pair twice.
        this.listener.accept(this.parameterKey, this.container);
    }
}
