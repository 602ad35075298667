/*
 * Carries one string that Gson writes under the JSON key "data".
 */
package com.zennolin.cleaner.server.request;

import com.google.gson.annotations.SerializedName;

public class CampaignDataRequest {

    @SerializedName("data")
    public String data;
}
