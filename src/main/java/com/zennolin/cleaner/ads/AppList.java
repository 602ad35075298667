/*
 * Gson model of one app promoted inside an ad. AdsViewWrapper shows its name, icon, rating and
 * button, and a click launches pkgId if installed or opens downloadURL otherwise.
 */
package com.zennolin.cleaner.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppList {

    @SerializedName("iconURL")
    @Expose
    public String iconURL;

    @SerializedName("downloadURL")
    @Expose
    public String downloadURL;

    @SerializedName("nameText")
    @Expose
    public String nameText;

    @SerializedName("nameBold")
    @Expose
    public int nameBold;

    @SerializedName("nameColor")
    @Expose
    public String nameColor;

    /**
     * Kept as text; an empty value hides the rating bar, and any other value must parse as a
     * float.
     */
    @SerializedName("rating")
    @Expose
    public String rating;

    @SerializedName("buttonText")
    @Expose
    public String buttonText;

    @SerializedName("buttonBold")
    @Expose
    public int buttonBold;

    @SerializedName("buttonColor")
    @Expose
    public String buttonColor;

    @SerializedName("buttonBgColor")
    @Expose
    public String buttonBgColor;

    @SerializedName("pkgId")
    @Expose
    public String pkgId;


}
