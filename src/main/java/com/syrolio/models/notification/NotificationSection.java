/*
 * Header row in a notification list holding a title; isSection returns true, which sets it apart
 * from Notification entries, which return false.
 */
package com.syrolio.models.notification;

import com.syrolio.listeners.NotificationListItem;

public class NotificationSection implements NotificationListItem {

    //region Private Members

    private String sectionTitle;

    //endregion

    //region Public Methods

    public String getSectionTitle() {
        return sectionTitle;
    }

    @Override
    public boolean isSection() {
        return true;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    //endregion

}
