/*
 * Callback that receives a month, a count and one further int.
 */
package com.zennolin.cleaner.listeners;

public interface TickerListener {
    void setTimeTicker(int month, int numTimes, int i);
}
