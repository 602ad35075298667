package engine.app.adshandler;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.request.DataRequest;
import engine.app.rest.request.InAppRequest;
import engine.app.rest.request.TopicsData;
import engine.app.rest.rest_utils.RestUtils;
import engine.app.server.v2.Billing;
import engine.app.server.v2.BillingResponseHandler;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.DataHubPreference;
import engine.app.server.v2.LaunchNonRepeatCount;
import engine.app.server.v2.Slave;
import engine.app.socket.EngineApiController;
import engine.app.socket.Response;

/**
 * The engine's config and push side: loads the config response (the stored one, the default one
 * shipped in res/raw, or a fresh one from the engine server) into Slave and the billing list,
 * registers push topics with the server and reports purchases to it.
 *
 * The config response is {"config": {SlaveField: "text", ...}, "launch_non_repeat": [...],
 * "billing": [...]}: each config key that names a text field of Slave sets it.
 */
public class EngineHandler {
    public final Context context;
    public final DataHubPreference preference;
    public final GCMPreferences gcmPreferences;
    public String versionTopic;
    public ArrayList<String> topics = new ArrayList<>();
    public ArrayList<String> subscribedTopics = new ArrayList<>();

    public EngineHandler(Context context) {
        this.context = context;
        this.preference = new DataHubPreference(context);
        this.gcmPreferences = new GCMPreferences(context);
    }

    /**
     * fromServer false: parses the stored response (the default one if none) and answers at once,
     * as from cache. fromServer true: asks the server, stores and parses its reply, then answers.
     */
    public void loadAds(boolean fromServer, Response callback) {
        if (!fromServer) {
            String response = preference.sharedPreferences.getString("_ads_response_3", null);
            if (response == null) {
                response = new DataHubConstant(context).getDefaultResponse();
                preference.editor.putString("_ads_response_3", response).commit();
                preference.setResponseState(0);
            }
            parseResponse(response);
            callback.onResponseObtained(response, EngineApiController.MASTER, true);
            return;
        }
        new EngineApiController(context, new Response() {
            @Override
            public void onErrorObtained(String error, int type) {
                callback.onErrorObtained(error, type);
            }

            @Override
            public void onResponseObtained(Object response, int type, boolean fromCache) {
                if (parseResponse(response.toString())) {
                    preference.editor.putString("_ads_response_3", response.toString())
                            .putString("_application_version", RestUtils.getAppVersion(context)).commit();
                    preference.setResponseState(1);
                }
                callback.onResponseObtained(response, type, fromCache);
            }
        }, EngineApiController.MASTER).executeRequest(new DataRequest());
    }

    public void initServices(boolean fromServer, Response callback) {
        loadAds(fromServer, callback);
    }

    /** Fills Slave and the billing list from a config response; false if it is not one. */
    public boolean parseResponse(String response) {
        try {
            JSONObject root = new JSONObject(response);
            JSONObject config = root.optJSONObject("config");
            if (config != null) {
                for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    try {
                        Field field = Slave.class.getField(key);
                        if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                            field.set(null, config.getString(key));
                        }
                    } catch (NoSuchFieldException ignored) {
                        // a key of a newer engine: kept in the stored response only
                    }
                }
            }
            Gson gson = new Gson();
            JSONArray counts = root.optJSONArray("launch_non_repeat");
            if (counts != null) {
                Slave.launchNonRepeatCounts = gson.fromJson(counts.toString(), new TypeToken<ArrayList<LaunchNonRepeatCount>>() {}.getType());
            }
            JSONArray billing = root.optJSONArray("billing");
            if (billing != null) {
                List<Billing> plans = gson.fromJson(billing.toString(), new TypeToken<ArrayList<Billing>>() {}.getType());
                BillingResponseHandler.billingList.clear();
                BillingResponseHandler.billingList.addAll(plans);
            }
            return true;
        } catch (Exception e) {
            System.out.println("EngineHandler.parseResponse " + e.getMessage());
            return false;
        }
    }

    /** Tells the server which push topics this device is subscribed to. */
    public void registerTopics(List<String> topicList) {
        DataRequest request = new DataRequest();
        request.data = new TopicsData(context, new ArrayList<>(topicList));
        new EngineApiController(context, new Response() {
            @Override
            public void onErrorObtained(String error, int type) {
                System.out.println("EngineHandler.registerTopics failed " + error);
            }

            @Override
            public void onResponseObtained(Object response, int type, boolean fromCache) {
                gcmPreferences.editor.putBoolean("_register_all_topics", true).commit();
            }
        }, EngineApiController.TOPICS).executeRequest(request);
    }

    /** Reports a purchased product to the server. */
    public void onSkuPurchased(String sku) {
        DataRequest request = new DataRequest();
        request.data = new InAppRequest(context, sku);
        new EngineApiController(context, new Response() {
            @Override
            public void onErrorObtained(String error, int type) {
                System.out.println("EngineHandler.onSkuPurchased failed " + error);
            }

            @Override
            public void onResponseObtained(Object response, int type, boolean fromCache) {
                System.out.println("EngineHandler.onSkuPurchased " + sku);
            }
        }, EngineApiController.INAPP).executeRequest(request);
    }

    /**
     * Reply to the push registration request: once the server has it, the device facts it was sent
     * with are stored, so the next launch registers again only when they change.
     */
    public static class PushRegistrationResponse implements Response {
        public final EngineHandler engineHandler;

        public PushRegistrationResponse(EngineHandler engineHandler) {
            this.engineHandler = engineHandler;
        }

        @Override
        public void onErrorObtained(String error, int type) {
            System.out.println("EngineHandler.doGCMRequest failed " + error);
        }

        @Override
        public void onResponseObtained(Object response, int type, boolean fromCache) {
            Context context = engineHandler.context;
            String country = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
            engineHandler.gcmPreferences.editor
                    .putInt("key_app_version_3", Integer.parseInt(RestUtils.getAppVersion(context)))
                    .putString("key_android_version_3", RestUtils.getOSVersion())
                    .putString("key_device_name_3", RestUtils.getDeviceName())
                    .putString("key_country_3", country)
                    .putString("key_reg_app_3", "v4supercleaner")
                    .putBoolean("_gcm_registration_3", true)
                    .commit();
        }
    }

    /**
     * One topic's subscription finished. Once every topic is subscribed, the device is marked as
     * subscribed, its version topic kept, and the topic list registered with the server.
     */
    public static class TopicSubscribed implements OnCompleteListener<Void> {
        public final EngineHandler engineHandler;
        public final String topic;

        public TopicSubscribed(EngineHandler engineHandler, String topic) {
            this.engineHandler = engineHandler;
            this.topic = topic;
        }

        @Override
        public void onComplete(Task<Void> task) {
            if (!task.isSuccessful()) {
                System.out.println("Subscribed to " + topic + " topic failed");
                return;
            }
            engineHandler.subscribedTopics.add(topic);
            if (engineHandler.subscribedTopics.size() == engineHandler.topics.size()) {
                engineHandler.gcmPreferences.editor.putBoolean("allsubscribeTopic", true).commit();
                engineHandler.gcmPreferences.setAppVersionTopic(engineHandler.versionTopic);
                engineHandler.registerTopics(engineHandler.subscribedTopics);
            }
        }
    }

    /** The old app-version topic was left. */
    public static class OldVersionTopicLeft implements OnCompleteListener<Void> {
        public final EngineHandler engineHandler;
        public final String topic;

        public OldVersionTopicLeft(EngineHandler engineHandler, String topic) {
            this.engineHandler = engineHandler;
            this.topic = topic;
        }

        @Override
        public void onComplete(Task<Void> task) {
            System.out.println("Unsubscribed from " + topic + " " + task.isSuccessful());
        }
    }

    /** The new app-version topic was joined: it is kept and the topic list registered again. */
    public static class NewVersionTopicJoined implements OnCompleteListener<Void> {
        public final EngineHandler engineHandler;
        public final String topic;

        public NewVersionTopicJoined(EngineHandler engineHandler, String topic) {
            this.engineHandler = engineHandler;
            this.topic = topic;
        }

        @Override
        public void onComplete(Task<Void> task) {
            if (task.isSuccessful()) {
                engineHandler.gcmPreferences.setAppVersionTopic(topic);
                engineHandler.registerTopics(engineHandler.topics);
            }
        }
    }
}
