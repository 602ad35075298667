/*
 * Stand-in part of the ad handler: hears that the config was fetched from the engine server; the
 * ad networks it would set up are not there.
 */
package engine.app.adshandler;

import engine.app.socket.Response;

public class AHandlerInitCallback implements Response {
    public final AHandler handler;

    public AHandlerInitCallback(AHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorObtained(String error, int type) {
    }

    @Override
    public void onResponseObtained(Object response, int type, boolean fromCache) {
    }
}
