/*
 * Supplies what the notification manager shows for the current media: the fixed title passed at
 * construction, whatever player it is asked about. It returns null for the content intent, the
 * text and the large icon, so the notification has no tap action, subtitle or artwork.
 */
package com.syrolio.wrappers.myhealth

import android.app.PendingIntent
import android.graphics.Bitmap
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class PlayerDescriptionAdapter(private val contentTitle: String): PlayerNotificationManager.MediaDescriptionAdapter {
    override fun getCurrentContentTitle(player: Player): CharSequence {
        return contentTitle
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        return null
    }

    override fun getCurrentContentText(player: Player): CharSequence? {
        return null
    }

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? {
        return null
    }

}
