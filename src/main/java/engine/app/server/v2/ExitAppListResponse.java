package engine.app.server.v2;

/** An entry of the config's exit-page app list; the config keeps the list, nothing reads an entry. */
public class ExitAppListResponse {
}
