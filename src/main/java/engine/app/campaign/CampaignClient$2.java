package engine.app.campaign;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Objects;

/**
 * Error listener for a Volley request; the failure is printed to standard output first.
 */
public class CampaignClient$2 implements Response.ErrorListener {
    /**
     * Called when the request has failed.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        String message = "response is here " + error;
        System.out.println(message);
        // always fails with a NullPointerException
        Objects.requireNonNull(null);
        throw null;
    }
}
