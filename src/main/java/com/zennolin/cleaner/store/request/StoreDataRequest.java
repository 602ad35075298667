/*
 * Gson request body carrying one string under the JSON key data.
 */
package com.zennolin.cleaner.store.request;

import com.google.gson.annotations.SerializedName;

public class StoreDataRequest {
    @SerializedName("data")
    public String data;
}
