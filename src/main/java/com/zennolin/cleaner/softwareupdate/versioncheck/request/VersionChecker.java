package com.zennolin.cleaner.softwareupdate.versioncheck.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import engine.app.network.request.RequestParams;
import engine.app.rest.request.DataRequest;
import engine.app.socket.EngineApiController;
import engine.app.socket.Response;

/**
 * Asks the engine server (the setting "_engine_server_url") for the store versions of the given
 * packages. Its reply lists them in the order sent; it, or the error, reaches the listener with
 * the type given here.
 */
public class VersionChecker {
    private final Context context;
    private final VersionCheckListener listener;
    private final int type;
    private List<String> packageNames = new ArrayList<>();

    public VersionChecker(Context context, VersionCheckListener listener, int type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    public void setPackageNames(List<String> packageNames) {
        this.packageNames = packageNames;
    }

    public void start(RequestParams params, boolean fromCache) {
        DataRequest request = new DataRequest();
        request.data = Collections.singletonMap("packages", packageNames);
        new EngineApiController(context, new Response() {
            @Override
            public void onErrorObtained(String error, int requestType) {
                listener.onError(error, type);
            }

            @Override
            public void onResponseObtained(Object response, int requestType, boolean cached) {
                listener.onUpdateFound(response, type, cached);
            }
        }, EngineApiController.APP_VERSION).executeRequest(request);
    }
}
