package com.syrolio.amplitude.quickconsult.record

import com.syrolio.analytics.amplitude.AmplitudeManager
import javax.inject.Inject

/**
 * Sends the quick consult record events to Amplitude.
 */
class QuickConsultRecordEventFacade @Inject constructor(
    private val amplitudeManager: AmplitudeManager,
    private val eventBuilder: QuickConsultRecordServiceEventBuilder,
)
