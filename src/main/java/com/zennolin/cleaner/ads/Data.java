/*
 * Gson model of the feed's data object; load renders the ads from its JSON list key.
 */
package com.zennolin.cleaner.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("default")
    @Expose
    public Default _default;

    @SerializedName("list")
    @Expose
    public List<AdList> adList = new ArrayList<>();


}
