/*
 * Builder whose only work is presetting the video-ended event name when constructed.
 */
package com.syrolio.amplitude

import javax.inject.Inject

class VideoParticipantDisconnectedAmplitudeEventBuilder @Inject constructor() : AmplitudeVideoEventBuilder(), VideoParticipantDisconnectedServiceEventBuilder {

    init {
        super.eventName("tech - video ended")
    }

}
