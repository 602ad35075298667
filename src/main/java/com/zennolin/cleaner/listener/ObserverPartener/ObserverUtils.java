/*
 * Shared event dispatcher: getInstance lazily creates one instance, and notifyObservers passes an
 * event to each listener in list order.
 */
package com.zennolin.cleaner.listener.ObserverPartener;

import java.util.ArrayList;
import java.util.List;

public class ObserverUtils<T> implements Subject<ObserverInterface<T>, T> {

    /**
     * No method here adds or removes entries, so registration happens only through this public
     * list.
     */
    public List<ObserverInterface> observers = new ArrayList<>();
    public static ObserverUtils mInstance;

    public static ObserverUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ObserverUtils();
        }
        return mInstance;
    }

    public void notifyObservers(T action) {
        for (ObserverInterface observer : observers) {
            observer.onEvent(action);
        }
    }
}
