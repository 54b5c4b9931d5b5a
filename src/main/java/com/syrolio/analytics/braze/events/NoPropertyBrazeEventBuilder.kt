package com.syrolio.analytics.braze.events

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import javax.inject.Inject

/**
 * Builds an event that has a name and no properties.
 */
class NoPropertyBrazeEventBuilder @Inject constructor() : AmplitudeEventBuilder()
