package engine.app.listener;

/**
 * InAppUpdateManager$3 calls one of these per result; $2 calls onUpdateUnavailable on failure.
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
