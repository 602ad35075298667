package engine.app.listener;

/**
 * Single callback fired when the app comes back to the foreground.
 */
public interface AppForegroundStateListener {
    void onAppForeground();
}
