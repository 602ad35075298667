package org.lordatro.cleanexpert.model;

import java.util.ArrayList;

/** A kind of junk (0 process, 1 cache, 2 apk, 3 tmp, 4 log) with its items and total size. */
public class JunkGroup {
    public int junkGroupType;
    public String mName;
    public ArrayList<JunkInfo> mChildren;
    public int childSelected;
    public long mSize;
}
