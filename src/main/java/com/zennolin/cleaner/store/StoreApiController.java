/*
 * Sends store banner requests through a StoreClient and relays the results. The controller
 * registers itself as the client's callback, so each response or error reaches the caller's
 * listener first, and then any progress dialog opened by showProgressDialog is cancelled. The
 * request URL is rebuilt on each call from the engine's current server URL. The controller can
 * also read JSON text from a named app asset.
 */
package com.zennolin.cleaner.store;

import android.app.ProgressDialog;
import android.content.Context;

import app.PrintLog;
import engine.app.socket.EngineApiController;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class StoreApiController implements IStoreResponseCallback {

    public static String BASE_URL = "http://store.example/engine/";
    public static String TEST_URL = "http://test.example/test/";

    public static final int STORE_SERVICE_CODE = 12;
    private static String STORE_SERVICE = "http://store.example/engine/dashboard/newbanners?app_id=YOUR_APP_ID";
    private StoreClient client;
    /**
     * Held weakly so the controller does not keep an activity alive; get() returns null once the
     * context has been collected.
     */
    private WeakReference<Context> contxt;
    private IStoreResponseCallback response;
    private int responseType;
    private ProgressDialog dialog;
    private boolean isProgressShow = false;
    /**
     * Starts true and is never changed in this class, so getStoreRequest always sends.
     */
    private boolean isDataOnline = true;

    public StoreApiController(Context cntx,
                              IStoreResponseCallback listener, int responseType, boolean isdialog) {

        this.contxt = new WeakReference<>(cntx);
        response = listener;
        this.responseType = responseType;
        this.isProgressShow = isdialog;
        client = new StoreClient(contxt.get(), this);
    }

    /**
     * Defaults to showing a progress dialog when showProgressDialog is called.
     */
    public StoreApiController(Context contxt,
                              IStoreResponseCallback listener, int responseType) {

        this(contxt, listener, responseType, true);
    }



    public void getStoreRequest(Object params) {
        if (isDataOnline)
        client.Communicate(storeService(), params, responseType);
    }

    /** STORE_SERVICE on the engine server the app's setting names (this machine's stand-in). */
    private String storeService() {
        // Replaces the BASE_URL prefix of STORE_SERVICE with the engine's server URL and keeps the
        // remaining path and query; substring drops exactly BASE_URL.length() characters, so
        // STORE_SERVICE must start with BASE_URL.
        return new EngineApiController(contxt.get(), null, 0).getServerUrl()
                + STORE_SERVICE.substring(BASE_URL.length());
    }

    @Override
    public void onResponseObtained(Object response, int responseType,
                                   boolean isFromServer) {

        // The listener runs before the dialog closes; a null dialog means none was shown or it was
        // already cancelled.
        this.response.onResponseObtained(response, responseType, isFromServer);
        if (dialog != null) {
            dialog.cancel();
            dialog = null;

        }

    }

    @Override
    public void onErrorObtained(String message, int responseType) {
        response.onErrorObtained(message, responseType);
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    public void showProgressDialog() {

        if (isProgressShow) {
            // Runs only when the controller was built with isdialog true; the dialog is kept in a
            // field so the response or error callback can cancel it.
            dialog = ProgressDialog.show(contxt.get(), "", "");

        }

    }


    public String loadjsonfromAsset(int responseType, Object params){
        return null;
    }
    public String loadJSONFromAsset(Context context, String jsonName) {
        String json = null;
        PrintLog.print("json return is here" + jsonName);
        try {
            InputStream is = context.getAssets().open(
                    jsonName+".json");

            // The buffer is sized from available(), filled by a single read and then decoded as
            // UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

            PrintLog.print("json retun is here" + json.length());
        } catch (IOException ex) {
            ex.printStackTrace();
            PrintLog.print("json retun is here" + ex);

            // Any I/O failure, including an asset that does not exist, returns null instead of
            // text.
            return null;

        }
        return json;

    }


}
