/*
 * Sends one analytics event whose name the caller picks, carrying a pathway's name, category and
 * section as properties. Args bundles the three values, and execute adds each of them under its
 * matching key from the companion object.
 */
package com.syrolio.features.quickconsult.pathways.ui.purpleFlag.usecases

import com.syrolio.analytics.amplitude.AmplitudeEvent
import com.syrolio.analytics.amplitude.AmplitudeManager

import javax.inject.Inject

class OnNameCategorySectionEvent @Inject constructor(private val amplitudeManager: AmplitudeManager) {

    fun execute(eventName: String, pathway: Args) {
        amplitudeManager.sendEventToAmplitude(
            AmplitudeEvent(eventName)
                .addProperty(PATHWAY_NAME, pathway.name)
                .addProperty(PATHWAY_CATEGORY, pathway.category)
                .addProperty(PATHWAY_SECTION, pathway.section)
        )
    }

    data class Args(
        val name: String,
        val category: String,
        val section: String
    )

    companion object {
        /**
         * These keys are the property names the analytics side receives, so renaming one changes
         * the event data that is sent.
         */
        const val PATHWAY_NAME = "pathway_name"
        const val PATHWAY_CATEGORY = "pathway_category"
        const val PATHWAY_SECTION = "pathway_section"
    }
}
