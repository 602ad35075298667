package engine.app.server.v2;

/** An entry of the config's exit-page app list: the app's name and its item (its store link). */
public class ExitAppListResponse {
    public String appName;
    public String item;
}
