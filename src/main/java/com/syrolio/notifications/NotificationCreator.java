/*
 * Builds notification builders and registers notification channels using a bound Context for
 * resources and for the system notification service. The two builder methods give every
 * notification the same look: the app's small icon, default sound, vibration and lights, high
 * priority, the primary colour, auto-cancel and an expandable big-text style, plus the caller's
 * sound and tap intent. On API 26 and above a notification needs an existing channel, so callers
 * such as SignalRService register the channel with createNotificationChannel before they build.
 * The context field must be set before any method runs.
 */
package com.syrolio.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import com.syrolio.R;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class NotificationCreator {

    /**
     * Filled through the subclass's init_; every method dereferences it, so an instance made with
     * plain new has a null context and throws NullPointerException on first use.
     */
    @RootContext
    Context context;

    public NotificationCompat.Builder createDcaNotificationBuilder(String title, String content,
                                                                    String channelId, Uri sound, PendingIntent contentIntent) {

        // The same text is shown collapsed and expanded. The title also serves as the summary line
        // under the expanded content.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(title);
        style.bigText(content);
        style.setSummaryText(title);

        // channelId must name a channel already registered through createNotificationChannel for
        // the notification to appear on API 26 and above.
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.notification_icon)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setColor(context.getResources().getColor(R.color.colorPrimary))
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSound(sound)
                .setStyle(style)
                .setContentIntent(contentIntent);
    }

    /**
     * In the collapsed view, smallContentText is both the title and the text. The expanded style
     * shows title over bigContentText.
     */
    public NotificationCompat.Builder createDcaNotificationBuilderBigText(String title, String smallContentText, String bigContentText,
                                                                   String channelId, Uri sound, PendingIntent contentIntent) {

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(title);
        style.bigText(bigContentText);
        style.setSummaryText(title);

        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.notification_icon)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setColor(context.getResources().getColor(R.color.colorPrimary))
                .setContentTitle(smallContentText)
                .setContentText(smallContentText)
                .setAutoCancel(true)
                .setSound(sound)
                .setStyle(style)
                .setContentIntent(contentIntent);
    }

    public void createNotificationChannel(@StringRes int nameResId, @StringRes int descriptionResId, String channelId, int importance)
    {
        // getText keeps any styling of the name as a CharSequence, while the description is turned
        // into a plain String.
        createNotificationChannel(context.getText(nameResId), context.getString(descriptionResId), channelId, importance);
    }

    /**
     * Creating a channel again with an existing id updates its name and description rather than
     * adding a duplicate, so this can be called before each notification.
     */
    public void createNotificationChannel(CharSequence name, String description, String channelId, int importance) {

        // Notification channels exist only from API 26 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getSystemService may return null, and then no channel is created and no error is
            // reported.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
