/*
 * Sends one analytics event whose name the caller chooses, tagged with the pathway name and
 * category under fixed keys.
 */
package com.syrolio.features.quickconsult.pathways.ui.usecase

import com.syrolio.analytics.amplitude.AmplitudeEvent
import com.syrolio.analytics.amplitude.AmplitudeManager
import javax.inject.Inject

/**
 * Reports a pathway event to Amplitude with the pathway's name and category.
 */
class OnPathwayEvent @Inject constructor(private val amplitudeManager: AmplitudeManager) {

    fun execute(eventName: String, pathwayName: String, pathwayCategory: String) {
        amplitudeManager.sendEventToAmplitude(
            AmplitudeEvent(eventName)
                .addProperty(PATHWAY_NAME, pathwayName)
                .addProperty(PATHWAY_CATEGORY, pathwayCategory)
        )
    }

    companion object {
        /**
         * These keys are public so other events can reuse them. OnQuickConsultBackPressed tags its
         * event with PATHWAY_NAME.
         */
        const val PATHWAY_NAME = "pathway_name"
        const val PATHWAY_CATEGORY = "pathway_category"
    }
}
