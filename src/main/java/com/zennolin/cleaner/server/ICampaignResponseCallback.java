package com.zennolin.cleaner.server;

/**
 * Receives the result of a campaign request. isFromCache marks a cached response, and requestType
 * tells callers which request it answers.
 */
public interface ICampaignResponseCallback {
    public void onResponseObtained(Object responseObj, int requestType, boolean isFromCache);

    public void onErrorObtained(String errMsg, int errCode);

}
