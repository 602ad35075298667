/*
 * Carries a product id with the app version, unique id, launch count, SIM country and OS code as a
 * request body serialized by Gson, with JSON keys fixed by @SerializedName.
 */
package engine.app.rest.request;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.SerializedName;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.rest_utils.RestUtils;

public class InAppRequest {
    @SerializedName("app_id")
    public String appId;
    @SerializedName("country")
    public String country;
    @SerializedName("launchcount")
    public String launchCount;
    @SerializedName("os")
    public String os;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("unique_id")
    public String uniqueId;
    @SerializedName("version")
    public String version;

    public InAppRequest(Context context, String productId) {
        this.appId = "YOUR_APP_ID";
        // Stored exactly as passed; the constructor does not check it.
        this.productId = productId;
        this.version = RestUtils.getAppVersion(context);
        this.uniqueId = new GCMPreferences(context).getUniqueId();
        this.launchCount = RestUtils.getLaunchCount();
        // Country comes from the SIM's ISO code via the TelephonyManager for the "phone" service.
        this.country = ((TelephonyManager) context.getSystemService("phone")).getSimCountryIso();
        this.os = "1";
    }
}
