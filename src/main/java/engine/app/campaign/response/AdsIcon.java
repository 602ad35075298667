package engine.app.campaign.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A promoted app icon of the campaign list; lower priority first. */
public class AdsIcon {

    @SerializedName("priority")
    @Expose
    public int priority;
}
