/*
 * Builder whose only work is presetting the participant-joined event name when constructed.
 */
package com.syrolio.amplitude

import javax.inject.Inject

class VideoParticipantJoinedAmplitudeEventBuilder @Inject constructor() : AmplitudeVideoEventBuilder(), VideoParticipantJoinedServiceEventBuilder {

    init {
        super.eventName("tech - video participant joined")
    }

}
