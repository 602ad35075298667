package com.lanvedor.cleaner.activity.helper;

/** A sticky marker on the event bus; the media screens drop it when they stop. */
public class CleanerStickyEvent {
}
