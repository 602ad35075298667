/*
 * Stand-in for the Calldorado SDK's switch table over the page types (not served): the case number of each FeatureViews.JnW, 0 for none.
 */
package com.calldorado.ui.shared_wic_aftercall;

public class FeatureViews$t53 {
    public static final int[] $SwitchMap$com$calldorado$ui$shared_wic_aftercall$FeatureViews$JnW = new int[FeatureViews.JnW.values().length];

    static {
        int[] map = $SwitchMap$com$calldorado$ui$shared_wic_aftercall$FeatureViews$JnW;
        map[FeatureViews.JnW.MORE.ordinal()] = 1;
        map[FeatureViews.JnW.REMINDER.ordinal()] = 2;
        map[FeatureViews.JnW.SMS.ordinal()] = 3;
        map[FeatureViews.JnW.CALENDAR.ordinal()] = 4;
        map[FeatureViews.JnW.MUTE_RINGTONE.ordinal()] = 5;
        map[FeatureViews.JnW.MUTE_MIC.ordinal()] = 6;
        map[FeatureViews.JnW.NATIVE.ordinal()] = 7;
    }
}
