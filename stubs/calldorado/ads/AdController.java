/*
 * Stand-in for the Calldorado SDK's interstitial controller base (SDK internals, not served): the
 * profile, the callbacks and the SDK configs a full-screen ad of one network works with.
 */
package ads;

import android.content.Context;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.configs.Configs;
import com.calldorado.stats.StatsReceiver;

public abstract class AdController {
    protected Context context;
    protected AdProfileModel adProfile;
    protected AdControllerCallback adControllerCallback;
    protected AdInterface adInterface;
    protected Configs configs;

    public abstract boolean isInvalidated();

    public abstract void destroy();

    public abstract void load(Context context);

    public abstract boolean show();

    public void setAdInterface(AdInterface adInterface) {
        this.adInterface = adInterface;
    }

    protected void sendEvent(Context context, String event, String network, String adUnitId, String trackingKey) {
        if (configs == null) {
            configs = CalldoradoApplication.g(context).d;
        }
        StatsReceiver.broadcastAdEvent(context, adProfile, event, network, adUnitId, trackingKey);
    }

    public interface AdControllerCallback {
        void onAdLoaded(Object ad);

        void onAdFailed(String error);
    }

    public interface AdInterface {
        void onSuccess();

        void onFailure(int errorCode);

        void onDismissed();
    }
}
