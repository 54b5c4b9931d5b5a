package com.syrolio.analytics.amplitude.model

/**
 * The user properties the backend gives for Amplitude, as sent by the server: property name to
 * value.
 */
class AmplitudeUserProperties : HashMap<String, Any?>()
