/*
 * Event carrying a list of notification models to observers; the constructor stores the given
 * reference as is.
 */
package com.zennolin.cleaner.listener.ObserverPartener.eventModel;

import com.zennolin.cleaner.model.NotifiModel;

import java.util.List;

public class EvbAddListNoti extends ObserverAction {
    public List<NotifiModel> notifications;

    public EvbAddListNoti(List<NotifiModel> notifications) {
        this.notifications = notifications;
    }


}
