package com.zennolin.cleaner.model;

/**
 * The last ACTION_BATTERY_CHANGED extras that BatteryStatusReceiver read.
 */
public class BatteryInfo {
    public int level;
    public int scale;
    public int temperature;
    public int voltage;
    public String technology;
    public int status;
}
