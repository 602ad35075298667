/*
 * Stand-in for the Calldorado SDK's ad loader base t53 (not served): one network's ad for one
 * profile (yCh) in a context (FZB). s4K() is the ad's view, t53(context) asks for the ad, JFU()
 * starts the load, eIS() tells whether a view is there, t53() destroys it.
 */
package com.calldorado.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.stats.StatsReceiver;

import ads.AdEvent;

public abstract class t53 {
    public final Context FZB;
    public final AdProfileModel yCh;
    public String SkD;

    public t53(Context context, AdProfileModel profile) {
        this.FZB = context;
        this.yCh = profile;
    }

    public abstract ViewGroup s4K();

    public abstract void t53(Context context);

    public boolean eIS() {
        return s4K() != null;
    }

    public void t53() {
    }

    public void JFU() {
        t53(FZB);
    }

    /** Counts an ad event when the SDK reports ad events. */
    public void t53(AdEvent event) {
        StatsReceiver.sendStatEvent(FZB, event.network + "_" + event.event);
    }
}
