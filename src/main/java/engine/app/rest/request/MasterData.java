/*
 * Builds the basic request body of app id, version, unique id, launch count, SIM country and OS
 * code. Gson names each field by its @SerializedName, so editing an annotation changes the JSON
 * sent.
 */
package engine.app.rest.request;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.SerializedName;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.rest_utils.RestUtils;

public class MasterData {
    @SerializedName("app_id")
    public String appId;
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

    public MasterData(Context context) {
        this.appId = "YOUR_APP_ID";
        this.version = RestUtils.getAppVersion(context);
        this.uniqueId = new GCMPreferences(context).getUniqueId();
        this.launchCount = RestUtils.getLaunchCount();
        // Country is the SIM's ISO code from the TelephonyManager for the "phone" service.
        this.country = ((TelephonyManager) context.getSystemService("phone")).getSimCountryIso();
        this.os = "1";
    }
}
