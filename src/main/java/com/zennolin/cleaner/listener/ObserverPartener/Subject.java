/*
 * Marker interface with observer and event type parameters; it declares no methods.
 */
package com.zennolin.cleaner.listener.ObserverPartener;

public interface Subject<T, K> {
}
