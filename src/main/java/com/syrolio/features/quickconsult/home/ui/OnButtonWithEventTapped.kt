/*
 * Passes a tap's event name straight to the injected analytics manager, so callers need not hold
 * it.
 */
package com.syrolio.features.quickconsult.home.ui

import com.syrolio.analytics.amplitude.AmplitudeManager
import javax.inject.Inject

class OnButtonWithEventTapped @Inject constructor(private val amplitudeManager: AmplitudeManager) {

    fun execute(eventName: String) {
        amplitudeManager.sendEvent(eventName)
    }
}
