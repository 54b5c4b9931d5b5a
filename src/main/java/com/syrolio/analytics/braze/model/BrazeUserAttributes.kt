package com.syrolio.analytics.braze.model

/**
 * The custom user attributes the backend gives for Braze: attribute name to value.
 */
class BrazeUserAttributes : HashMap<String, Any?>() {

    companion object {
        @JvmStatic
        fun empty(): BrazeUserAttributes = BrazeUserAttributes()
    }
}
