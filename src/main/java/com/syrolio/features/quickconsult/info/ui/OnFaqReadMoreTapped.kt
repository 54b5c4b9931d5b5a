/*
 * Turns an expanded FAQ title into one analytics event. Each execute call builds an event under
 * EVENT_NAME, attaches the title under FAQ_TITLE and hands it to the manager.
 */
package com.syrolio.features.quickconsult.info.ui

import com.syrolio.analytics.amplitude.AmplitudeEvent
import com.syrolio.analytics.amplitude.AmplitudeManager
import javax.inject.Inject

/**
 * Reports which FAQ the user expanded.
 */
class OnFaqReadMoreTapped @Inject constructor(private val amplitudeManager: AmplitudeManager) {

    fun execute(faqTitle: String) {
        amplitudeManager.sendEventToAmplitude(
            AmplitudeEvent(EVENT_NAME).addProperty(FAQ_TITLE, faqTitle)
        )
    }

    companion object {
        const val EVENT_NAME = "patient - qc - expanded faq"
        const val FAQ_TITLE = "faq_title"
    }
}
