/*
 * Handles taps on notification action buttons by the intent's action string. Join and view open
 * the login screen, carrying the appointment id and the chosen action, then cancel the
 * notification. Dismiss only cancels it, and other actions are ignored.
 */
package com.syrolio.broadcastreceivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrolio.auth.login.ui.LoginActivity;

public class NotificationActionBtnClickReceiver extends BroadcastReceiver {

    private static final String TAG = "NotificationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        switch (action) {
            case "actionJoin":
            case "actionView":
                openLogin(context, intent, action);
                removeNotification(context, intent);
                break;
            case "actionDismiss":
                removeNotification(context, intent);
                break;
            default:
                break;
        }
    }

    private void openLogin(Context context, Intent intent, String action) {
        Intent loginActivity = new Intent(context, LoginActivity.class);

        // A BroadcastReceiver context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        loginActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loginActivity.putExtra("appointmentId", intent.getExtras().getString("appointmentId"));
        loginActivity.putExtra("action", action);
        context.startActivity(loginActivity);
    }

    private void removeNotification(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Bundle.getInt returns 0 when the key is absent, so a missing notificationId cancels
        // notification id 0.
        notificationManager.cancel(intent.getExtras().getInt("notificationId"));
    }
}
