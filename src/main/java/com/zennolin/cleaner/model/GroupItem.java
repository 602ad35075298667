package com.zennolin.cleaner.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A header of the junk list: its title, total size, tick and rows.
 */
public class GroupItem {
    public String title;
    public long size;
    public boolean checked;
    public List<ChildItem> children = new ArrayList<>();
}
