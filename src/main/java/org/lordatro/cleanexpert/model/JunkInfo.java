package org.lordatro.cleanexpert.model;

import java.util.ArrayList;

/** One junk item: a file or folder (mPath) or a group of them (mChildren), with its size in bytes. */
public class JunkInfo implements Comparable<JunkInfo> {
    public String mName;
    public String mPath;
    public long mSize;
    public ArrayList<JunkInfo> mChildren;

    /** Orders by size, smallest first. */
    @Override
    public int compareTo(JunkInfo another) {
        return Long.compare(mSize, another.mSize);
    }
}
