/*
 * Gson model of a campaign reply: message and status, lists of redirections (JSON key "response"),
 * icons and page configs, and a features object. The lists and features start non-null, so keys
 * missing from the JSON leave them empty instead of null.
 */
package engine.app.campaign.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennolin.cleaner.server.response.PageConfig;

import java.util.ArrayList;
import java.util.List;

public class CampaignResponse {

    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("response")
    @Expose
    public List<Redirection> redirection = new ArrayList<>();
    @SerializedName("icons")
    @Expose
    public List<AdsIcon> icons = new ArrayList<>();
    @SerializedName("pageconfig")
    @Expose
    public List<PageConfig> pageconfig = new ArrayList<>();
    @Expose
    @SerializedName("features")
    public NotificationTime features = new NotificationTime();

}
