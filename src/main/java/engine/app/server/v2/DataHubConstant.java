package engine.app.server.v2;

import android.content.Context;

import app.pnd.adshandler.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Values of the current launch, and the config response the engine falls back on before the
 * server has sent one (res/raw/engine_default_response.json).
 */
public class DataHubConstant {
    /** This launch's number: 1 on the first start. The splash sets it, the launch screens read it. */
    public static int launchCount;
    public static int constantValue;

    private final Context context;

    public DataHubConstant(Context context) {
        this.context = context;
    }

    public String getDefaultResponse() {
        try (InputStream in = context.getResources().openRawResource(R.raw.engine_default_response)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "{}";
        }
    }
}
