/*
 * Extends Response with callbacks for a result, tagged by request type and cache origin, or an
 * error.
 */
package com.zennolin.cleaner.server;

import engine.app.socket.Response;

public interface ICampaignResponseCallback extends Response {
    public void onResponseObtained(Object responseObj, int requestType, boolean isFromCache);

    public void onErrorObtained(String errMsg, int errCode);

}
