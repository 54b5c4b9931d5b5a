/*
 * Exposes a PublisherKit's view, lifecycle calls and audio/video publish flags; every method
 * forwards directly to the wrapped kit.
 */
package com.syrolio.video.vonage.wrappers

import android.view.View
import com.opentok.android.PublisherKit

open class PublisherKitWrapper(
    val publisherKit: PublisherKit
) {

    /**
     * Read through on each access, so it always reflects the kit's current view.
     */
    val view: View?
        get() = publisherKit.view

    fun onPause() {
        publisherKit.onPause()
    }

    fun onResume() {
        publisherKit.onResume()
    }

    fun onStop() {
        publisherKit.onStop()
    }

    fun setPublishAudio(publish: Boolean) {
        publisherKit.publishAudio = publish
    }

    fun setPublishVideo(publish: Boolean) {
        publisherKit.publishVideo = publish
    }
}
