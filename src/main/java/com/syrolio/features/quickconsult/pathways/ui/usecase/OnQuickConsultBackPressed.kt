package com.syrolio.features.quickconsult.pathways.ui.usecase

import com.syrolio.analytics.amplitude.AmplitudeEvent
import com.syrolio.analytics.amplitude.AmplitudeManager
import javax.inject.Inject

/**
 * Reports a back press out of a quick consult screen, with the pathway (or category) shown.
 */
class OnQuickConsultBackPressed @Inject constructor(private val amplitudeManager: AmplitudeManager) {

    fun execute(pathwayName: String) {
        amplitudeManager.sendEventToAmplitude(
            AmplitudeEvent(EVENT_NAME).addProperty(OnPathwayEvent.PATHWAY_NAME, pathwayName)
        )
    }

    companion object {
        const val EVENT_NAME = "patient - qc - went back"
    }
}
