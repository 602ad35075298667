/*
 * Event carrying one Config.FUNCTION value; the constructor stores it unchecked, so null passes
 * through.
 */
package com.zennolin.cleaner.listener.ObserverPartener.eventModel;

import com.zennolin.cleaner.utils.Config;

public class EvbOpenFunc extends ObserverAction{
    public Config.FUNCTION function;
    public EvbOpenFunc(Config.FUNCTION function) {
        this.function = function;
    }

}
