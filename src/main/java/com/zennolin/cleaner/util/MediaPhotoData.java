package com.zennolin.cleaner.util;

/** A picture of the device's gallery. */
public class MediaPhotoData {
    private final String path;

    public MediaPhotoData(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
