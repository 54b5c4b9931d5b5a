/*
 * Subclass that keeps a Context and copies it into the inherited context field through init_, both
 * when getInstance_ builds a new instance and again on rebind.
 */
package com.syrolio.notifications;

import android.content.Context;

public final class NotificationCreator_ extends NotificationCreator {

    private Context context_;

    private NotificationCreator_(Context context) {
        context_ = context;
        init_();
    }

    public static NotificationCreator_ getInstance_(Context context) {
        return new NotificationCreator_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
        context = context_;
    }

}
