package engine.app.adshandler;

import android.content.Context;
import android.telephony.TelephonyManager;

import engine.app.rest.rest_utils.RestUtils;
import engine.app.socket.Response;

/**
 * Reply to the push registration request: once the server has it, the device facts it was sent
 * with are stored, so the next launch registers again only when they change.
 */
public class EngineHandler$3 implements Response {
    public final EngineHandler engineHandler;

    public EngineHandler$3(EngineHandler engineHandler) {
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
