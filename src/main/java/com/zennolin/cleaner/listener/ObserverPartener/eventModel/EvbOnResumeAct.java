/*
 * Payload-free event; observers act on its type, with no data.
 */
package com.zennolin.cleaner.listener.ObserverPartener.eventModel;

public class EvbOnResumeAct extends ObserverAction{

    public EvbOnResumeAct() {
    }
}
