/*
 * Holds ApplicationInfo entries under a group id, name and count; apps starts as an empty list and
 * itemCount is set separately.
 */
package com.zennolin.cleaner.model;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupItemAppManager {
    public int groupId;
    public String groupName;
    public int itemCount;
    public List<ApplicationInfo> apps;

    public GroupItemAppManager(){
        apps = new ArrayList<>();
    }
}
