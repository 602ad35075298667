/*
 * Builds the request body that reports an install referrer. It adds screen size, OS version and
 * device version to the shared app and device fields, and Gson names each field by its
 * @SerializedName.
 */
package engine.app.rest.request;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.SerializedName;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.rest_utils.RestUtils;

public class ReferralData {
    @SerializedName("app_id")
    public String appId;
    @SerializedName("country")
    public String country;
    @SerializedName("dversion")
    public String dVersion;
    @SerializedName("launchcount")
    public String launchCount;
    @SerializedName("os")
    public String os;
    @SerializedName("osversion")
    public String osVersion;
    @SerializedName("referrer")
    public String referrer;
    @SerializedName("screen")
    public String screen;
    @SerializedName("unique_id")
    public String uniqueId;
    @SerializedName("version")
    public String version;

    public ReferralData(Context context, String referrer) {
        this.appId = "YOUR_APP_ID";
        this.version = RestUtils.getAppVersion(context);
        // Copied in as given; no parsing of the referrer happens here.
        this.referrer = referrer;
        this.uniqueId = new GCMPreferences(context).getUniqueId();
        // Country is the SIM's ISO code from the TelephonyManager for the "phone" service.
        this.country = ((TelephonyManager) context.getSystemService("phone")).getSimCountryIso();
        this.screen = RestUtils.getScreenSize(context);
        this.osVersion = RestUtils.getOSVersion();
        this.dVersion = RestUtils.getDeviceVersion();
        this.launchCount = RestUtils.getLaunchCount();
        this.os = "1";
    }
}
