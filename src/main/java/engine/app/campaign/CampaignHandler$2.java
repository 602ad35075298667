package engine.app.campaign;

import com.google.gson.Gson;
import com.zennolin.cleaner.server.ICampaignResponseCallback;

import engine.app.campaign.response.CampaignResponse;

/**
 * Hears the engine server's reply to the campaign request and keeps the list in CampaignHandler.
 */
public class CampaignHandler$2 implements ICampaignResponseCallback {
    @Override
    public void onResponseObtained(Object responseObj, int requestType, boolean isFromCache) {
        CampaignHandler.getInstance().setResponse(new Gson().fromJson(responseObj.toString(), CampaignResponse.class));
    }

    @Override
    public void onErrorObtained(String errMsg, int errCode) {
        System.out.println("campaign request failed " + errMsg);
    }
}
