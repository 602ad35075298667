package engine.app.campaign.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One campaign of the server's list: a house banner or text card, a link, or an ad slot. */
public class Redirection {

    @SerializedName("priority")
    @Expose
    public int priority;
    /** URL, DEEPLINK or ADS. */
    @SerializedName("type")
    @Expose
    public String type;
    /** For ADS: BANNER, N_L, N_M or N_S. */
    @SerializedName("addId")
    @Expose
    public String adType;
    @SerializedName("is_large")
    @Expose
    public boolean isLarge;
    /** "text" for a text card, anything else for an image card. */
    @SerializedName("format")
    @Expose
    public String layoutType;
    @SerializedName("imageUrl")
    @Expose
    public String imageUrl;
    @SerializedName("clickurl")
    @Expose
    public String url;
    @SerializedName("pageId")
    @Expose
    public String deeplink;
    @SerializedName("layout_bgcolor")
    @Expose
    public String bgColor;
    @SerializedName("header_text")
    @Expose
    public String headerText;
    @SerializedName("header_text_color")
    @Expose
    public String headerTextColor;
    @SerializedName("footer_text")
    @Expose
    public String footerText;
    @SerializedName("footer_text_color")
    @Expose
    public String footerTextColor;
    @SerializedName("button_text")
    @Expose
    public String buttonText;
    @SerializedName("button_color")
    @Expose
    public String buttonBgColor;
    @SerializedName("button_text_color")
    @Expose
    public String buttonTextColor;
}
