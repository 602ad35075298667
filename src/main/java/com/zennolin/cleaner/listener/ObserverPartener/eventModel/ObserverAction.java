/*
 * Common base type of the event classes; it holds no data itself.
 */
package com.zennolin.cleaner.listener.ObserverPartener.eventModel;

public class ObserverAction {
}
