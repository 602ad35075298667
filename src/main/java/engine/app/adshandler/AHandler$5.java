/*
 * Stand-in part of the ad handler: hears the end of the engine's service start-up; with no ad network
 * there is nothing to set up after it.
 */
package engine.app.adshandler;

import engine.app.socket.Response;

public class AHandler$5 implements Response {
    public final AHandler handler;

    public AHandler$5(AHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorObtained(String error, int type) {
    }

    @Override
    public void onResponseObtained(Object response, int type, boolean fromCache) {
    }
}
