package engine.app.campaign;

import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Success listener for a JSON request; the whole response object is printed to standard output
 * first.
 */
public class CampaignClient$1 implements Response.Listener<JSONObject> {
    /**
     * Called when a response is received.
     */
    @Override
    public void onResponse(JSONObject response) {
        String message = "7869 response obtained id " + response;
        System.out.println(message);
        // always fails with a NullPointerException
        Objects.requireNonNull(null);
        throw null;
    }
}
