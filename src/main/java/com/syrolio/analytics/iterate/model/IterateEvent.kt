package com.syrolio.analytics.iterate.model

/**
 * Asks the screen that receives it to pass [eventName] to Iterate.
 */
data class IterateEvent(val eventName: String)
