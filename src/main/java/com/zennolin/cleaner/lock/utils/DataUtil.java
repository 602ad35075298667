package com.zennolin.cleaner.lock.utils;

import com.zennolin.cleaner.lock.model.CommLockInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataUtil {

    /**
     * One row per package: an app with several launcher activities is resolved more than once,
     * and only its first row is kept.
     */
    public static List<CommLockInfo> filterLockInfos(List<CommLockInfo> lockInfos) {
        Set<String> seen = new HashSet<>();
        List<CommLockInfo> list = new ArrayList<>();
        for (CommLockInfo info : lockInfos) {
            if (seen.add(info.getPackageName())) {
                list.add(info);
            }
        }
        return list;
    }
}
