/*
 * Presets the video-error event name at construction, so callers only attach a reason.
 */
package com.syrolio.amplitude

import javax.inject.Inject

class VideoConnectionErrorAmplitudeEventBuilder @Inject constructor() : AmplitudeVideoEventBuilder(), VideoConnectionErrorServiceEventBuilder {

    init {
        super.eventName("tech - video error")
    }

    /**
     * Passes a null reason straight to addProperty and returns the concrete builder type.
     */
    override fun videoErrorReason(errorReason: String?): VideoConnectionErrorAmplitudeEventBuilder {
        trackingServiceEvent.addProperty("video_error_reason", errorReason)
        return this
    }

}
