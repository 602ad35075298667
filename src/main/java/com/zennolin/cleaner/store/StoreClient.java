/*
 * Sends one request at a time through Volley and hands each result to the callback tagged with the
 * caller's response type. Communicate stores the type, builds the JSON body through getJsonObject
 * (encrypted campaign data for type 12, no body otherwise) and queues the request on a queue
 * shared by every instance. Success reports the parsed JSONObject and failure reports an empty
 * string, both through the callback. A cache lookup path exists but is switched off by
 * isCacheRequestApplicable. loadJSONFromAsset separately reads a bundled asset as text.
 */
package com.zennolin.cleaner.store;

import android.content.Context;

import app.PrintLog;
import app.ecrypt.MCrypt;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zennolin.cleaner.server.request.CampaignData;
import com.zennolin.cleaner.store.request.StoreDataRequest;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreClient {
    /**
     * Held weakly so the client does not keep a screen alive. If the context has been collected,
     * get() yields null, which fails only when the shared queue is first built.
     */
    private WeakReference<Context> weakReference;
    /**
     * Read by the listeners when the response arrives, not when the request is made. A second
     * Communicate on the same instance before the first reply returns changes the type reported
     * for both.
     */
    private int responseType = 0;
    private IStoreResponseCallback resp;
    /**
     * Created once and shared by all instances.
     */
    private static RequestQueue sRequestQueue;

    public StoreClient(Context con, IStoreResponseCallback resp) {
        this.weakReference = new WeakReference<>(con);
        this.resp = resp;
    }

    public void Communicate(String Url, Object objValue, int responseType) {
        PrintLog.print("json check store  : url: " + Url + " value: " + objValue.toString());
        // Must be set before getJsonObject runs, because that method picks the body by this field.
        this.responseType = responseType;
        try {
            // One shared queue is reused across calls, and any failure here or below is only logged; no
            // callback fires.
            RequestQueue requestQueue = getRequestQueue(this.weakReference.get());
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Url, getJsonObject(objValue), createResponseListener(),
                    createErrorListener());
            if (isCacheRequestApplicable(responseType)) {
                String jsonResponse = getCachedValue(requestQueue, jsObjRequest);
                PrintLog.print("65656 cache status is here " + jsonResponse + " and " + responseType);
                PrintLog.print("7869 response obtained id " + jsonResponse);
                // A cached string of length 0 or 1 counts as a miss and falls through to the
                // network. A hit passes a String to the callback, while the network path passes a
                // JSONObject.
                if (jsonResponse != null && jsonResponse.length() > 1) {
                    resp.onResponseObtained(jsonResponse, responseType, false);
                } else {
                    requestQueue.add(jsObjRequest);
                }
            } else {
                requestQueue.add(jsObjRequest);
                PrintLog.print("json obtained is here " + Url + " a,d " + jsObjRequest + " and ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Synchronized so concurrent first calls cannot build two queues. The application context
     * keeps the queue from holding a shorter-lived one.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    private Response.Listener<JSONObject> createResponseListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PrintLog.print("7869 response obtained id " + response);
                resp.onResponseObtained(response, responseType, false);
            }
        };
    }

    private Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PrintLog.print("response is here " + error);
                // Error details are only logged; the callback always gets an empty string with the
                // stored type.
                resp.onErrorObtained("", responseType);
            }
        };
    }


    /**
     * For type 12, CampaignData is serialized with Gson, encrypted, hex-encoded and put into the
     * request's data field, and then the whole request is serialized. objValue must be a
     * StoreDataRequest, or the cast throws into Communicate's catch. A null return makes Volley
     * send a bodiless GET.
     */
    public JSONObject getJsonObject(Object objValue) throws JSONException {
        JSONObject jsonObject;
        Gson gson = new Gson();
        // Only the campaign request carries an encrypted payload; other types send no body
        if (responseType == 12) {
            CampaignData cmp = new CampaignData(weakReference.get());
            String cm = gson.toJson(cmp);
            String encryptData = getEncrypterString(cm);
            PrintLog.print("printing campaign EncryptData " + encryptData);

            ((StoreDataRequest) objValue).data = encryptData;
            String ss = gson.toJson(objValue);
            PrintLog.print("printing campaign EncryptData 1 " + ss);
            jsonObject = new JSONObject(ss);
            return jsonObject;
        }
        return null;
    }

    /**
     * If encryption throws, the empty string is returned and the request still goes out with empty
     * data.
     */
    private String getEncrypterString(String jsonString) {
        String crypteData = "";
        MCrypt mcrypt = new MCrypt();
        try {
            crypteData = MCrypt
                    .bytesToHex(mcrypt.encrypt(jsonString));
        } catch (Exception e) {
            PrintLog.print("exception encryption " + e);
            e.printStackTrace();
        }
        return crypteData;
    }


    /**
     * Appends ".json" to the name and returns null on any IOException.
     */
    public static String loadJSONFromAsset(Context context, String Filename) {
        PrintLog.print("45845 json retun is here" + Filename);
        String json = null;
        try {
            PrintLog.print("json retun is here" + Filename);

            InputStream is = context.getAssets().open(Filename + ".json");
            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

            PrintLog.print("json retun is here" + json.length());

        } catch (IOException ex) {
            ex.printStackTrace();
            PrintLog.print("json retun is here" + ex);

            return null;
        }
        return json;
    }

    /**
     * Returns false for every type, so Communicate always uses the network unless a subclass
     * overrides this.
     */
    public boolean isCacheRequestApplicable(int responseType) {
        return false;
    }

    public String getCachedValue(RequestQueue requestQueue, JsonObjectRequest jsObjRequest) {
        Cache cache = requestQueue.getCache();
        Cache.Entry entry = cache.get(jsObjRequest.getCacheKey());
        PrintLog.print("78989 status of cache entry is here " + jsObjRequest.getCacheKey());
        if (entry == null || entry.data == null) {
            return null;
        }
        // Decodes the raw cached bytes with the platform default charset.
        return new String(entry.data);
    }
}
