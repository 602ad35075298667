package engine.app.campaign.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The reminder periods the server sets for each cleaner notification, as numbers in strings. */
public class NotificationTime {

    @SerializedName("battery")
    @Expose
    public String KEY_BATTERY;
    @SerializedName("ram")
    @Expose
    public String KEY_RAM;
    @SerializedName("temp")
    @Expose
    public String KEY_TEMP;
    @SerializedName("imageduplicate")
    @Expose
    public String KEY_IMAGEDUPLICATE;
    @SerializedName("storage")
    @Expose
    public String KEY_STORAGE;
    @SerializedName("cache")
    @Expose
    public String KEY_CACHE;
    @SerializedName("junk")
    @Expose
    public String KEY_JUNK;
}
