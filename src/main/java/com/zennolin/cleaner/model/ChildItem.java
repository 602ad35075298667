package com.zennolin.cleaner.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the junk list. type: 0 obsolete APK, 1 app cache, 2 download, 3 large file.
 */
public class ChildItem {
    public String name;
    public String packageName;
    public Drawable icon;
    public long size;
    public int type;
    public String path;
    public boolean checked;

    public ChildItem(String name, String packageName, Drawable icon, long size, int type, String path, boolean checked) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
        this.size = size;
        this.type = type;
        this.path = path;
        this.checked = checked;
    }
}
