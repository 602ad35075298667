/*
 * Reports a full-screen ad's load, its failure with an AdsEnum and a message, and its close;
 * extends Serializable.
 */
package engine.app.listener;

import engine.app.enginev4.AdsEnum;

import java.io.Serializable;

public interface AppFullAdsListener extends Serializable {
    void onAdClosed();

    void onAdFailed(AdsEnum adsEnum, String str);

    void onAdLoaded();
}
