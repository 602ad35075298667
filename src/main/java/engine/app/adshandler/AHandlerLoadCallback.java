package engine.app.adshandler;

import android.app.Activity;

import engine.app.listener.OnCacheFullAdLoaded;
import engine.app.socket.Response;

/**
 * Once the config is loaded, the full-screen ad cache is filled; if the config could not be
 * loaded, the listener hears that the cache failed.
 */
public class AHandlerLoadCallback implements Response {
    public final AHandler handler;
    public final Activity activity;
    public final OnCacheFullAdLoaded listener;

    public AHandlerLoadCallback(AHandler handler, Activity activity, OnCacheFullAdLoaded listener) {
        this.handler = handler;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onErrorObtained(String error, int type) {
        listener.onCacheAdFailed();
    }

    @Override
    public void onResponseObtained(Object response, int type, boolean fromCache) {
        handler.loadFullAdsCache(activity, listener);
    }
}
