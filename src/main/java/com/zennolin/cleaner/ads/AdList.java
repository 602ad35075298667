/*
 * Gson model of one ad in the feed, describing how it is displayed and which apps it promotes.
 * Instances sort by priority, and that order is the order in which AdsViewWrapper renders them.
 */
package com.zennolin.cleaner.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdList implements Comparable<AdList>{

    /**
    *
    * <b>valid values</b>:
    *
    * <ol>
    * <li>Type 1</li>
    * <li>Type 2</li>
    * </ol>
    */
    @SerializedName("type")
    @Expose
    public int type;

    @SerializedName("adId")
    @Expose
    public int adId;

    @SerializedName("priority")
    @Expose
    public int priority;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("titleBold")
    @Expose
    public int titleBold;

    @SerializedName("titleColor")
    @Expose
    public String titleColor;

    @SerializedName("bgColor")
    @Expose
    public String bgColor;

    @SerializedName("hasFooter")
    @Expose
    public boolean hasFooter;

    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("appList")
    @Expose
    public List<AppList> appList = new ArrayList<>();

    public AdList() {
    }

    /**
     * Orders by priority ascending, so an entry with priority 1 comes before one with 5. Equal
     * priorities compare as 0.
     */
    @Override
    public int compareTo(AdList o) {
        if (this.priority > o.priority) {
            return 1;
        } else if (this.priority < o.priority) {
            return -1;
        }
        return 0;
    }
}
