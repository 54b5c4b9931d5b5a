/*
 * Hosts a player for one audio stream that clients reach through AudioPlayerBinder. Starting the
 * service stores the stream's title, URL and start position from the intent. A bound client then
 * calls initialisePlayer to build the player from those stored values and registers a listener for
 * player events. It ends with stopService, which unregisters the listener, stops playback, clears
 * the notification and stops the service. Dagger injects the player wrapper in onCreate, before
 * any of these calls can run.
 */
package com.syrolio.services

import android.app.IntentService
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.syrolio.extension.empty
import com.syrolio.wrappers.myhealth.PlayerWrapper
import com.syrolio.wrappers.myhealth.PlayerWrapperEventListener
import com.google.android.exoplayer2.SimpleExoPlayer
import dagger.android.AndroidInjection
import java.lang.ref.WeakReference
import javax.inject.Inject

class AudioPlayerService : IntentService(AudioPlayerService::class.java.name) {

    @Inject
    lateinit var playerWrapper: PlayerWrapper<SimpleExoPlayer>

    private var streamTitle = String.empty()
    private var streamUrl = String.empty()
    private var streamCurrentPosition: Long = 0

    /**
     * The binder keeps only a weak reference, so holding the binder does not keep the service
     * alive.
     */
    private val binder = AudioPlayerBinder(WeakReference(this))

    override fun onHandleIntent(intent: Intent?) {}

    private fun processIntent(intent: Intent) {
        // Missing extras fall back to an empty title or URL and a start position of 0.
        streamTitle = intent.extras?.getString(STREAM_TITLE) ?: String.empty()
        streamUrl = intent.extras?.getString(STREAM_URL) ?: String.empty()
        streamCurrentPosition = intent.extras?.getLong(
            STREAM_CURRENT_POSITION
        ) ?: 0
    }

    /**
     * Reads the fields that onStartCommand set, so the service must be started with its intent
     * before this is called.
     */
    fun initialisePlayer() = playerWrapper.buildPlayer(
        streamTitle,
        streamUrl,
        streamCurrentPosition
    )

    /**
     * The listener is removed before playback stops, so clients get no events from the shutdown
     * itself.
     */
    fun stopService() {
        playerWrapper.unRegisterListener()
        playerWrapper.onStop()
        playerWrapper.clearNotification()
        stopSelf()
    }

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        processIntent(intent)
        // The system will not recreate the service after killing it, so the stored stream values
        // are lost.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    fun setPlayerWrapperListener(
        playerWrapperEventListener: PlayerWrapperEventListener
    ) = playerWrapper.registerListener(
        playerWrapperEventListener
    )

    fun unRegisterPlayerWrapperListener() = playerWrapper.unRegisterListener()

    class AudioPlayerBinder(
        private val weakReferenceOfAudioPlayerService: WeakReference<AudioPlayerService>
    ) : Binder() {

        // Returns null once the service has been garbage collected.
        fun audioPlayerService(): AudioPlayerService? = weakReferenceOfAudioPlayerService.get()
    }

    companion object {
        const val STREAM_TITLE = "STREAM_TITLE"
        const val STREAM_URL = "STREAM_URL"
        const val STREAM_CURRENT_POSITION = "STREAM_CURRENT_POSITION"

        const val TAG = "AudioPlayerService"
    }
}
