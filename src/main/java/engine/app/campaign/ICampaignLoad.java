package engine.app.campaign;

import engine.app.campaign.response.Redirection;

import java.util.ArrayList;

/** Told when a campaign list has arrived, sorted by priority and split into large and small. */
public interface ICampaignLoad {
    void onLargeCampaignLoad(ArrayList<Redirection> list);

    void onSmallCampaignLoad(ArrayList<Redirection> list);
}
