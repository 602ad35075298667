package com.zennolin.cleaner.lock.model;

import java.io.Serializable;

/** An auto-lock delay choice: its title and the delay in ms (0 for the last choice). */
public class LockAutoTime implements Serializable {
    private String title;
    private long time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
