/*
 * Event with no payload; its type alone signals observers.
 */
package com.zennolin.cleaner.listener.ObserverPartener.eventModel;

public class EvbCheckLoadAds extends ObserverAction{

    public EvbCheckLoadAds() {
    }

}
