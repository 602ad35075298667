/*
 * Stand-in for the Calldorado SDK's newer ad base AdBase (not served): the loader base t53 under
 * the names the newer native loaders call. requestAd asks for the ad, getAdContainer holds its
 * view, hasAdView tells whether one is there, destroy drops it; the track calls count stats.
 */
package com.calldorado.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.configs.x7c;
import com.calldorado.stats.StatsReceiver;

import ads.AdEvent;

public abstract class AdBase extends t53 {
    /** Where the load stands: its last status and whether an ad is ready. */
    public final AdStateHolder adStateHolder = new AdStateHolder();
    /** Nothing in the app listens to the ad's clicks. */
    public AdEventListener adEventListener = () -> {
    };

    public AdBase(Context context, AdProfileModel adProfileModel) {
        super(context, adProfileModel);
    }

    public abstract void requestAd(Context context);

    public abstract ViewGroup getAdContainer();

    public abstract boolean hasAdView();

    public void destroy() {
    }

    public Context getContext() {
        return FZB;
    }

    public AdProfileModel getAdProfileModel() {
        return yCh;
    }

    public String getAdId() {
        return yCh.n;
    }

    @Override
    public ViewGroup s4K() {
        return getAdContainer();
    }

    @Override
    public void t53(Context context) {
        requestAd(context);
    }

    @Override
    public boolean eIS() {
        return hasAdView();
    }

    @Override
    public void t53() {
        destroy();
    }

    public void trackEvent(Context context, AdProfileModel profile, String event, String network, String adUnitId, String label) {
        StatsReceiver.broadcastAdEvent(context, profile, event, network, adUnitId, label);
    }

    public void trackClick(Context context, AdProfileModel profile, String network, String adUnitId, String label) {
        StatsReceiver.broadcastAdEvent(context, profile, "ad_clicked", network, adUnitId, label);
    }

    /** Keeps the network of the last clicked ad. */
    public void recordSource(Context context, String network) {
        x7c.b("adClickSource", network, false, context.getSharedPreferences("calldorado_standin", Context.MODE_PRIVATE));
    }

    public void sendEvent(AdEvent event) {
        t53(event);
    }

    public interface AdEventListener {
        void onClick();
    }

    public static class AdStateHolder {
        public String status;
        public boolean ready;

        public void setStatus(String status) {
            this.status = status;
        }

        public void markReady() {
            ready = true;
        }
    }
}
