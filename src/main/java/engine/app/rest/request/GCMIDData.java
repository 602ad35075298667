/*
 * Gathers the device and app details sent along with an FCM registration id. Gson writes each
 * field under the JSON key in its @SerializedName, and the constructor fills every field from the
 * context, RestUtils and GCMPreferences.
 */
package engine.app.rest.request;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.SerializedName;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.rest_utils.RestUtils;

public class GCMIDData {
    @SerializedName("app_id")
    public String appId;
    @SerializedName("country")
    public String country;
    @SerializedName("dversion")
    public String dVersion;
    @SerializedName("gcmid")
    public String gcmId;
    @SerializedName("launchcount")
    public String launchCount;
    @SerializedName("os")
    public String os;
    @SerializedName("osversion")
    public String osVersion;
    @SerializedName("screen")
    public String screen;
    @SerializedName("unique_id")
    public String uniqueId;
    @SerializedName("version")
    public String version;
    @SerializedName("virtual_id")
    public String virtualId;

    public GCMIDData(Context context, String gcmId) {
        this.appId = "YOUR_APP_ID";
        System.out.println("here is the gcm id " + gcmId);
        this.gcmId = gcmId;
        // Gets the TelephonyManager by the "phone" service name and takes the SIM's ISO country
        // code from it.
        this.country = ((TelephonyManager) context.getSystemService("phone")).getSimCountryIso();
        this.screen = RestUtils.getScreenSize(context);
        this.launchCount = RestUtils.getLaunchCount();
        this.version = RestUtils.getAppVersion(context);
        this.osVersion = RestUtils.getOSVersion();
        this.dVersion = RestUtils.getDeviceVersion();
        // Falls back to "NA" when token_3 has never been stored.
        this.virtualId = new GCMPreferences(context).preferences.getString("token_3", "NA");
        this.uniqueId = new GCMPreferences(context).getUniqueId();
        this.os = "1";
    }
}
