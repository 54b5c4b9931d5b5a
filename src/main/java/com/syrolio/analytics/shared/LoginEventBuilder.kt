package com.syrolio.analytics.shared

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder

/**
 * Builds the event sent after a successful login.
 */
interface LoginEventBuilder {
    fun login(): TrackingServiceEventBuilder
}
