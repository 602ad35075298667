/*
 * Bundles one StatusBarNotification with a package name and an icon; the constructor takes the
 * icon before the notification, unlike the field order.
 */
package com.zennolin.cleaner.model;

import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;

import java.io.Serializable;

public class NotifiModel implements Serializable {
    public String packageName;
    public StatusBarNotification notification;
    public Drawable icon;

    public NotifiModel(String packageName, Drawable icon, StatusBarNotification notification) {
        this.packageName = packageName;
        this.icon = icon;
        this.notification = notification;
    }
}
