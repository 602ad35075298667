package engine.app.network.request;

/** Extra parameters of an engine request. */
public class RequestParams {
    public String notificationId;
}
