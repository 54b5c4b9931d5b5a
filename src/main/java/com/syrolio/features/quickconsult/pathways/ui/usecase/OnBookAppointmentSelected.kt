package com.syrolio.features.quickconsult.pathways.ui.usecase

import com.syrolio.analytics.amplitude.AmplitudeEvent
import com.syrolio.analytics.amplitude.AmplitudeManager
import javax.inject.Inject

/**
 * Reports that the user chose to book an appointment instead of a quick consult, and from where.
 */
class OnBookAppointmentSelected @Inject constructor(private val amplitudeManager: AmplitudeManager) {

    fun execute(startedFrom: String) {
        amplitudeManager.sendEventToAmplitude(
            AmplitudeEvent(EVENT_NAME).addProperty(STARTED_FROM, startedFrom)
        )
    }

    companion object {
        const val EVENT_NAME = "patient - qc - selected book appointment"
        const val STARTED_FROM = "started_from"
    }
}
