/*
 * Android service that reacts to events from SignalRMessageProcessor on the UI scheduler. onCreate
 * injects its fields, creates the notification helper, then subscribes to four streams. One moves
 * the service into the foreground with an appointment notification and one leaves the foreground.
 * The other two close every screen except the main one, and the last of them also opens the
 * waiting room for the emitted appointment. All subscriptions sit in the injected
 * CompositeDisposable and are cleared in onDestroy.
 */
package com.syrolio.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.syrolio.R;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.managers.NavigationManager;
import com.syrolio.notifications.NotificationCreator;
import com.syrolio.notifications.NotificationCreator_;
import com.syrolio.signalr.controller.SignalRMessageProcessor;
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

import javax.inject.Inject;

public class SignalRService extends Service {
    private static final String TAG = "SignalRService";
    private static final String JOIN_APPOINTMENT_NOTIF_CHANNEL = "actionJoin";
    /**
     * A fixed id means each foreground call reuses the same notification slot instead of adding
     * another.
     */
    private static final int JOIN_APPOINTMENT_NOTIF_ID = 351937;

    @Inject
    CompositeDisposable disposables;

    @Inject
    SignalRMessageProcessor processor;
    @Inject
    SchedulerProvider schedulerProvider;

    /**
     * Set in onCreate before any subscription is made, so every event handler finds it non-null.
     */
    private NotificationCreator notificationCreator;

    @RequiresApi(26)
    public android.app.Notification createForegroundServiceNotification(String doctorName)
    {
        // Looks up the app name string by its resource name at runtime.
        String title = getResources().getText(getResources().getIdentifier("app_name", "string", getPackageName())).toString();
        String content = String.format(getResources().getString(R.string.notifications_appointment_in_progress), doctorName);

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        PendingIntent contentIntent = null;

        // The channel is registered before the builder is created because on API 26 and above a
        // notification needs an existing channel.
        notificationCreator.createNotificationChannel(R.string.notifications_join_appointment_channel_name, R.string.notifications_join_appointment_channel_description, JOIN_APPOINTMENT_NOTIF_CHANNEL, NotificationManager.IMPORTANCE_LOW);
        final NotificationCompat.Builder builder = notificationCreator.createDcaNotificationBuilder(title, content, JOIN_APPOINTMENT_NOTIF_CHANNEL, sound, contentIntent);

        return builder.build();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        Objects.toString(intent);
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate and before any field is read, so disposables,
        // processor and schedulerProvider are set when the subscriptions below are made.
        AndroidInjection.inject(this);

        super.onCreate();

        // Bound to this service as its Context, so channels and resources come from it.
        notificationCreator = NotificationCreator_.getInstance_(this);

        // Each stream is observed on the UI scheduler, so these handlers run on that scheduler's
        // thread.
        disposables.add(
            processor.getSwitchServiceToForeground()
                    .observeOn(schedulerProvider.ui())
                    .subscribe(SignalRService.this::switchToForeground));

        // The emitted boolean goes to stopForeground, where true also removes the notification.
        disposables.add(
            processor.getRemoveServiceNotification()
                    .observeOn(schedulerProvider.ui())
                    .subscribe(foreground -> stopForeground(foreground)));

        disposables.add(
            processor.getCloseAllExceptMain()
                    .observeOn(schedulerProvider.ui())
                    .subscribe(aVoid -> NavigationManager.closeAllExceptMain(this)));

        // For each appointment emitted, the other screens are closed first and then the waiting
        // room is opened.
        disposables.add(
            processor.getSwitchedToPhone()
                    .observeOn(schedulerProvider.ui())
                    .subscribe(appointment -> {
                        NavigationManager.closeAllExceptMain(this);
                        NavigationManager.openWaitingRoomActivity(this, appointment);
                    }));
    }

    @Override
    public void onDestroy() {
        // clear disposes every subscription but leaves the container usable, unlike dispose.
        disposables.clear();
        super.onDestroy();
    }

    @ExcludeFromJacocoGeneratedReport
    public void switchToForeground(String doctorName) {
            int sdkVersion = Build.VERSION.SDK_INT;
            // Below API 26 nothing happens, so the service never enters the foreground there.
            if (sdkVersion >= 26) {
                android.app.Notification notification = createForegroundServiceNotification(doctorName);
                // On API 29 and above, the service types declared in the manifest are passed too.
                if (sdkVersion >= 29) {
                    startForeground(JOIN_APPOINTMENT_NOTIF_ID, notification, android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
                } else {
                    startForeground(JOIN_APPOINTMENT_NOTIF_ID, notification);
                }
            }
    }
}
