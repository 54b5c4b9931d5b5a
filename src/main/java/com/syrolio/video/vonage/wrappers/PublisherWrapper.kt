/*
 * Specializes the publisher wrapper for a DcaPublisher, adding cleanup and camera cycling, and
 * builds instances from a Context.
 */
package com.syrolio.video.vonage.wrappers

import android.content.Context
import com.syrolio.video.vonage.overrides.DcaPublisher

class PublisherWrapper(
    val publisher: DcaPublisher
) : PublisherKitWrapper(publisher) {

    fun cleanup() {
        publisher.cleanup()
    }

    fun cycleCamera() {
        publisher.cycleCamera()
    }

    class Builder(val context: Context) {

        /**
         * Each call constructs a new DcaPublisher from the stored context and wraps it.
         */
        fun build(): PublisherWrapper {
            return PublisherWrapper(
                DcaPublisher.Builder(
                    context = context
                ).build()
            )
        }
    }
}
