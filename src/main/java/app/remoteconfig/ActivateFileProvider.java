/*
 * Shared Provider singleton whose get reads the remote-config activate file name constant and
 * returns null.
 */
package app.remoteconfig;

import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class ActivateFileProvider implements Provider {
    public static final ActivateFileProvider INSTANCE = new ActivateFileProvider();

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        String activateFileName = RemoteConfigComponent.ACTIVATE_FILE_NAME;
        return null;
    }
}
