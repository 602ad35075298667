package engine.app.socket;

/** Hears the reply to one engine request; the int is the request type. */
public interface Response {
    void onErrorObtained(String error, int type);

    /** fromCache is true when the reply is the stored one rather than a fresh server reply. */
    void onResponseObtained(Object response, int type, boolean fromCache);
}
