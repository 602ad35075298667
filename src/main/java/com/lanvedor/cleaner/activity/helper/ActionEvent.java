package com.lanvedor.cleaner.activity.helper;

/**
 * A media-cleaner screen command on the event bus: 9999 enter selection, 8888 leave it, 9001
 * reload after a delete.
 */
public class ActionEvent {
    private long value;

    public ActionEvent(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
