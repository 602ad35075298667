/*
 * Opens CampaignAllActivity, passing a header, a footer and an icon flag as intent extras under
 * the TAG_ keys so the started activity can read them back.
 */
package com.zennolin.cleaner.util;

import android.content.Context;
import android.content.Intent;

import engine.app.campaign.utils.CampaignAllActivity;

public class CampaignUtils {
    public static final String TAG_HEADER = "_header";
    public static final String TAG_FOOTER = "_footer";
    public static final String TAG_IS_ICON = "_is_icon";

    public static void showCampaigns(Context mContext, String header, String footer, boolean isIcon) {
        mContext.startActivity(new Intent(mContext, CampaignAllActivity.class).putExtra(TAG_HEADER, header).putExtra(TAG_FOOTER, footer).putExtra(TAG_IS_ICON, isIcon));
    }
}
