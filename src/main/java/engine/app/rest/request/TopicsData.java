/*
 * Builds the request body for topic subscription: the shared app and device fields plus one
 * TopicsRequest per topic name. Gson uses the @SerializedName keys.
 */
package engine.app.rest.request;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.rest_utils.RestUtils;

import java.util.ArrayList;

public class TopicsData {
    @SerializedName("app_id")
    public String appId;
    @Expose
    @SerializedName("app_topics")
    public ArrayList<TopicsRequest> appTopics = new ArrayList<>();
    @SerializedName("country")
    public String country;
    @SerializedName("launchcount")
    public String launchCount;
    @SerializedName("os")
    public String os;
    @SerializedName("unique_id")
    public String uniqueId;
    @SerializedName("version")
    public String version;

    public TopicsData(Context context, ArrayList<String> topic) {
        this.appId = "YOUR_APP_ID";
        this.version = RestUtils.getAppVersion(context);
        this.launchCount = RestUtils.getLaunchCount();
        this.country = ((TelephonyManager) context.getSystemService("phone")).getSimCountryIso();
        this.os = "1";
        this.uniqueId = new GCMPreferences(context).getUniqueId();
        // Keeps input order. For example, ["news", "sports"] gives two entries in that order, an
        // empty list gives an empty array, and a null list throws on size().
        for (int i = 0; i < topic.size(); i++) {
            this.appTopics.add(new TopicsRequest(topic.get(i)));
        }
    }
}
