/*
 * Holds the one string that Gson reads from the JSON key "data".
 */
package com.zennolin.cleaner.server.response;

import com.google.gson.annotations.SerializedName;

public class CampaignDataResponse {

    @SerializedName("data")
    public String data;

}
