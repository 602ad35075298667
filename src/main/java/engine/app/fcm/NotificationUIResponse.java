package engine.app.fcm;

import com.google.gson.annotations.SerializedName;

/**
 * A queued push notification as the engine server sends it: its type (5 opens the app's router at
 * once, any other is posted), what a tap opens (click type and value, read by MapperActivity) and
 * what it shows.
 */
public class NotificationUIResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("type")
    public String type;
    @SerializedName("click_type")
    public String clickType;
    @SerializedName("click_value")
    public String clickValue;
    @SerializedName("data")
    public NotificationData data;

    public static class NotificationData {
        @SerializedName("title")
        public String title;
        @SerializedName("message")
        public String message;
        @SerializedName("image_url")
        public String imageUrl;
    }
}
