/*
 * A caller builds a controller for one request type and calls executeRequest. With no network the
 * Response hears an error at once; otherwise RequestHandler fills a default body for some types,
 * turns it into JSON with Gson and posts it on a background thread. The reply or failure is posted
 * back to the main looper, so Response callbacks never run on the worker. Because the one executor
 * is static, requests from every controller run one after another in the order they were sent.
 */
package engine.app.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.pnd.adshandler.R;
import engine.app.network.request.RequestParams;
import engine.app.rest.request.DataRequest;
import engine.app.rest.request.GCMIDData;
import engine.app.rest.request.MasterData;
import engine.app.server.v2.DataHubPreference;
import engine.app.serviceprovider.Utils;

/**
 * Sends one engine request to the engine server and hands the reply to its Response on the main
 * thread. The server address is the setting "_engine_server_url" (DataHubPreference), by default
 * R.string.engine_server_url, which points at this machine. The type names the request:
 * 1 master config, 2 push registration, 3 queued notification, 4 push topics, 5 in-app purchase,
 * 6 campaign list, 7 store versions of packages.
 */
public class EngineApiController {
    public static final int MASTER = 1;
    public static final int GCM = 2;
    public static final int NOTIFICATION = 3;
    public static final int TOPICS = 4;
    public static final int INAPP = 5;
    public static final int CAMPAIGN = 6;
    public static final int APP_VERSION = 7;
    /**
     * Indexed by type, so slot 0 is unused and a type outside 1 to 7 makes the constructor throw
     * ArrayIndexOutOfBoundsException; the chosen name is appended to the server URL.
     */
    private static final String[] API_NAMES = {"", "master", "gcm", "notification", "topics", "inapp", "campaign", "appversion"};
    /**
     * One worker thread shared by all controllers, so posts never overlap and queue in submission
     * order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final Context context;
    public final Response responseListener;
    public final int type;
    public final String apiName;
    public final RequestHandler requestHandler = new RequestHandler();
    public final RequestParams requestParams = new RequestParams();

    public EngineApiController(Context context, Response responseListener, int type) {
        this.context = context.getApplicationContext();
        this.responseListener = responseListener;
        this.type = type;
        this.apiName = API_NAMES[type];
    }

    public boolean isNetworkAvailable() {
        return Utils.isNetworkConnected(context);
    }

    public void executeRequest(DataRequest request) {
        if (isNetworkAvailable()) {
            requestHandler.sendRequest(apiName, request, responseListener);
        } else {
            responseListener.onErrorObtained("no network", type);
        }
    }

    public String getServerUrl() {
        return new DataHubPreference(context).sharedPreferences.getString("_engine_server_url", context.getString(R.string.engine_server_url));
    }

    /** Builds the request body (when the caller left it empty) and posts it. */
    public class RequestHandler {
        public String gcmId = "NA";

        public void sendRequest(String apiName, DataRequest request, Response listener) {
            // Only an empty body is filled, and only for types 1, 2, 3 and 6; for types 4, 5 and 7
            // the data stays null unless the caller set it.
            if (request.data == null) {
                if (type == MASTER) {
                    request.data = new MasterData(context);
                } else if (type == GCM) {
                    request.data = new GCMIDData(context, gcmId);
                } else if (type == NOTIFICATION) {
                    request.data = Collections.singletonMap("notification_id", requestParams.notificationId);
                } else if (type == CAMPAIGN) {
                    request.data = new MasterData(context);
                }
            }
            String body = new Gson().toJson(request);
            // The API name is appended with no separator, so the stored base URL must end with its
            // own separator for the path to come out right.
            String url = getServerUrl() + apiName;
            // Created on the calling thread but bound to the main looper, so both callbacks land
            // on the main thread whichever thread called.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            EXECUTOR.execute(() -> {
                try {
                    String reply = post(url, body);
                    // fromCache is false here because every reply on this path comes straight from
                    // the server.
                    mainHandler.post(() -> listener.onResponseObtained(reply, type, false));
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text "null" instead
                    // of passing null on.
                    mainHandler.post(() -> listener.onErrorObtained(String.valueOf(e.getMessage()), type));
                }
            });
        }
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Any status other than 200, redirects included, becomes an exception that the caller
            // reports through onErrorObtained.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
                // The bytes are decoded only after the whole body is read, so a multi-byte
                // character split across two 4096-byte chunks still decodes correctly.
                return reply.toString("UTF-8");
            }
        } finally {
            // Runs whether the post succeeded or threw, releasing the connection in both cases.
            connection.disconnect();
        }
    }
}
