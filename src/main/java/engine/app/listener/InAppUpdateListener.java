package engine.app.listener;

/**
 * InAppUpdateManager.UpdateInfoSuccessListener calls one of these per result;
 * InAppUpdateManager.UpdateInfoFailureListener calls onUpdateUnavailable on failure.
 */
public interface InAppUpdateListener {
    void onUpdateAvailable();

    /** The older dashboard implements this name; the engine calls onUpdateUnavailable. */
    default void onUpdateUnavailable() {
        onUpdateNotAvailable();
    }

    default void onUpdateNotAvailable() {
    }
}
