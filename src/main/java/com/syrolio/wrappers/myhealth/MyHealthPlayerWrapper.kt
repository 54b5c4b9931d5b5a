/*
 * Streams one URL through the injected SimpleExoPlayer and shows a media notification for it. The
 * constructor creates the notification channel that the notification manager later posts to. Call
 * registerListener before buildPlayer, because buildPlayer attaches the event adapters only when a
 * listener is already set. While media is playing, the analytics adapter attaches the player to
 * the notification and starts or ends ticking. The player adapter reports ready, ended and error
 * states. Dismissing the notification clears it and goes through onStop, which releases the player
 * and drops the listener.
 */
package com.syrolio.wrappers.myhealth

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.syrolio.R
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import java.lang.ref.WeakReference
import javax.inject.Inject

class MyHealthPlayerWrapper @Inject constructor(
    private val context: Context,
    private val exoPlayer: SimpleExoPlayer
) : PlayerWrapper<SimpleExoPlayer>, PlayerNotificationManager.NotificationListener {

    /**
     * Set by registerListener and cleared by unRegisterListener; buildPlayer reads it to decide
     * whether to attach any adapters.
     */
    private var playerWrapperEventListener: PlayerWrapperEventListener? = null

    /**
     * Kept so that unRegisterListener can remove the same analytics listener instance that
     * buildPlayer added.
     */
    private var analyticsListenerAdapter: ExoPlayerAnalyticsListenerAdapter? = null

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26 (O); on older versions this step is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: String = context.getString(R.string.notification_channel_audio_playback)
            val description = context.getString(R.string.notification_channel_audio_playback_description)
            // Low importance means notifications in this channel appear without sound.
            val importance: Int = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(AUDIO_PLAYBACK_CHANNEL_ID, name, importance)
            channel.description = description
            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Creating the channel at construction makes it exist before buildPlayer builds a notification
     * manager that uses its ID.
     */
    init {
        createNotificationChannel()
    }

    /**
     * Returns null if buildPlayer has never run, so clearNotification does nothing then instead of
     * throwing UninitializedPropertyAccessException.
     */
    private fun isPlayerNotificationManagerInitialised(): PlayerNotificationManager? {
        return if (::playerNotificationManager.isInitialized) playerNotificationManager else null
    }

    private lateinit var playerNotificationManager: PlayerNotificationManager


    override fun buildPlayer(streamTitle: String, streamUrl: String, streamCurrentPosition: Long) {
        // Each call replaces the manager; no notification appears until onIsPlayingChanged sets a
        // player on it.
        playerNotificationManager =
                PlayerNotificationManager.Builder(
                    context, AUDIO_PLAYBACK_NOTIFICATION_ID,
                    AUDIO_PLAYBACK_CHANNEL_ID,
                    PlayerDescriptionAdapter(streamTitle)
                )
                    .setNotificationListener(this)
                    .setSmallIconResourceId(R.drawable.notification_icon)
                    .build()

        val exoPlayer: SimpleExoPlayer = player()

        // With no registered listener, no adapters are added, so playback gets no callbacks and no
        // notification.
        playerWrapperEventListener?.run {
            // The player listener holds the event listener weakly, while the analytics adapter
            // below holds it strongly.
            exoPlayer.addListener(
                ExoPlayerListenerAdapter(
                    WeakReference(this),
                    exoPlayer
                ) as Player.Listener
            )
            analyticsListenerAdapter = ExoPlayerAnalyticsListenerAdapter(
                this,
                playerNotificationManager,
                exoPlayer
            ).also { exoPlayer.addAnalyticsListener(it) }
        }

        // seekTo after prepare restores a saved position, e.g. 30000 resumes 30 s in; playback
        // itself is not started here.
        val mediaItem: MediaItem = MediaItem.fromUri(streamUrl)
        exoPlayer.run {
            setMediaItem(mediaItem)
            prepare()
            seekTo(streamCurrentPosition)
        }

    }

    class ExoPlayerAnalyticsListenerAdapter(
        private val playerWrapperEventListener: PlayerWrapperEventListener,
        private val playerNotificationManager: PlayerNotificationManager,
        private val exoPlayer: SimpleExoPlayer
    ) : AnalyticsListener {
        /**
         * The first real start of playback attaches the player to the notification; pausing only
         * ends ticking and leaves the notification up.
         */
        override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
            if (isPlaying) {
                playerNotificationManager.setPlayer(exoPlayer)
                playerWrapperEventListener?.startTicking()
            } else {
                playerWrapperEventListener?.endTicking()
            }
        }
    }

    class ExoPlayerListenerAdapter(
        private val weakReferencePlayerWrapperEventListener: WeakReference<PlayerWrapperEventListener?>?,
        private val exoPlayer: ExoPlayer
    ) : Player.Listener {

        /**
         * Only READY and ENDED are forwarded; READY can recur after rebuffering, so onPlayReady
         * may fire more than once.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    weakReferencePlayerWrapperEventListener?.get()?.onPlayReady(exoPlayer.duration)
                }

                Player.STATE_ENDED -> {
                    weakReferencePlayerWrapperEventListener?.get()?.onPlayEnd()
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            weakReferencePlayerWrapperEventListener?.get()?.onPlayError()
        }
    }


    /**
     * Detaching the player from the manager takes the notification down; this is a no-op before
     * buildPlayer.
     */
    override fun clearNotification() {
        isPlayerNotificationManagerInitialised()?.let {
            it.setPlayer(null)
            it.invalidate()
        }
    }

    override fun currentPosition(): Long {
        return exoPlayer.currentPosition
    }

    /**
     * Any cancellation, by the user or not, ends the session.
     */
    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        clearNotification()
        onStop()
    }

    /**
     * A released ExoPlayer cannot be prepared again, so this wrapper's player is finished after
     * onStop.
     */
    override fun onStop() {
        exoPlayer.release()
        unRegisterListener()
    }

    override fun player(): SimpleExoPlayer {
        return exoPlayer
    }

    override fun unRegisterListener() {
        // endTicking runs before the reference is dropped so the outgoing listener stops ticking.
        playerWrapperEventListener?.endTicking()
        analyticsListenerAdapter?.let { exoPlayer.removeAnalyticsListener(it) }
        analyticsListenerAdapter = null
        playerWrapperEventListener = null
    }

    override fun registerListener(playerWrapperEventListener: PlayerWrapperEventListener) {
        this.playerWrapperEventListener = playerWrapperEventListener
    }

    companion object {
        private const val AUDIO_PLAYBACK_CHANNEL_ID = "AUDIO_PLAYBACK_CHANNEL_ID"
        private const val AUDIO_PLAYBACK_NOTIFICATION_ID = 1009
        private const val TAG = "MyHealthPlayerWrapper"
    }
}
