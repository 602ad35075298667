package engine.app.server.v2;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the engine server's replies. */
public class DataHubHandler {

    /** Hands on the queued notification of a notification reply; a reply that is no JSON object is dropped. */
    public void parseNotificationData(String reply, NotificationListener listener) {
        try {
            listener.onNotificationParsed(new JSONObject(reply).toString());
        } catch (JSONException e) {
            System.out.println("DataHubHandler.parseNotificationData " + e.getMessage());
        }
    }

    public interface NotificationListener {
        void onNotificationParsed(String notification);
    }
}
