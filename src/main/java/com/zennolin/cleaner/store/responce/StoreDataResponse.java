/*
 * Gson response body whose one string field is read from the JSON key data.
 */
package com.zennolin.cleaner.store.responce;

import com.google.gson.annotations.SerializedName;

public class StoreDataResponse {
    @SerializedName("data")
    public String data;
}
