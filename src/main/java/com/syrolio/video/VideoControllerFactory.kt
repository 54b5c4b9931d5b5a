package com.syrolio.video

import com.syrolio.video.vonage.VonageVideoController
import javax.inject.Inject
import javax.inject.Provider

/**
 * Picks the video controller for the provider named in the remote configuration. Vonage is the
 * only provider the app supports, so every name gets a new Vonage controller.
 */
class VideoControllerFactory @Inject constructor(
    private val vonageVideoController: Provider<VonageVideoController>
) {

    fun getVideoController(videoProvider: String): VideoController = vonageVideoController.get()
}
