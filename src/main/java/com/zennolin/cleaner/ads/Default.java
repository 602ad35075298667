/*
 * Gson model of the feed's default object, holding its own list of ad entries.
 */
package com.zennolin.cleaner.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Default {

    @SerializedName("list")
    @Expose
    public List<AdList> list = new ArrayList<>();

}
