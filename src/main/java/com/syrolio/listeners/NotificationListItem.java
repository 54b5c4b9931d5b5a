package com.syrolio.listeners;

/**
 * A row of the notifications list: either a section header or a notification.
 */
public interface NotificationListItem {
    boolean isSection();
}
