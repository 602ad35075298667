/*
 * Gson model of one page entry, holding id, name and ad configuration as strings under same-named
 * JSON keys.
 */
package com.zennolin.cleaner.server.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageConfig {

    @SerializedName("pageId")
    @Expose
    public String pageId;
    @SerializedName("pageName")
    @Expose
    public String pageName;
    @SerializedName("adConfig")
    @Expose
    public String adConfig;

}
