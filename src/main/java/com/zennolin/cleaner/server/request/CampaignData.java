package com.zennolin.cleaner.server.request;

import android.content.Context;

import engine.app.rest.request.MasterData;

/** What a campaign request tells the server about the app: the engine's identity of this install. */
public class CampaignData extends MasterData {
    public CampaignData(Context context) {
        super(context);
    }
}
