package com.syrolio.analytics.iterate

import androidx.fragment.app.FragmentManager
import com.seldalio.iterate.Iterate
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Passes events and the user's email to the in-app survey SDK, which decides whether a survey is
 * shown for an event.
 */
@Singleton
class IterateManager @Inject constructor() {

    fun sendEventToIterate(eventName: String, fragmentManager: FragmentManager) {
        Iterate.sendEvent(eventName, fragmentManager)
    }

    fun setEmail(email: String?) {
        if (email.isNullOrEmpty()) return
        Iterate.identify(mapOf("email" to email))
    }
}
