/*
 * Callback contract: implementers receive each event of type T through onEvent.
 */
package com.zennolin.cleaner.listener.ObserverPartener;

public interface ObserverInterface<T> {
    void onEvent(T event);

}
