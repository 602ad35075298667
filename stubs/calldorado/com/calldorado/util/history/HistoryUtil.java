/*
 * Stand-in for the Calldorado SDK's update-history helper (not served).
 */
package com.calldorado.util.history;

import android.content.Context;

import com.calldorado.CalldoradoApplication;

public class HistoryUtil {
    public static HistoryList b(Context context) {
        HistoryList list = new HistoryList();
        list.addAll(CalldoradoApplication.g(context).a().c().all());
        return list;
    }
}
