package engine.app.listener;

/** Told when the full-screen ad cache has loaded or failed to load. */
public interface OnCacheFullAdLoaded {
    void onCacheAdLoaded();

    void onCacheAdFailed();
}
