package engine.app.listener;

/** Told when the full-screen ad cache has loaded or failed to load. */
public interface OnCacheFullAdLoaded {
    /** The older splash implements onCacheFullAd, the name of a loaded cache there. */
    default void onCacheAdLoaded() {
        onCacheFullAd();
    }

    default void onCacheAdFailed() {
    }

    default void onCacheFullAd() {
    }
}
