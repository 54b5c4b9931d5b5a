package com.syrolio.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification settings of the app.
 */
public final class NotificationsUtils {

    private NotificationsUtils() {
    }

    /**
     * False when the user turned the app's notifications off in the system settings.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
