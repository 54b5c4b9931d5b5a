/*
 * Lists the features that configuration toggles can switch on or off.
 */
package com.syrolio.managers.model

enum class Feature(val key: String) {
    NEW_BOOKING_SCREENS("New Booking"),
    QUICK_CONSULTS("Quick Consults")
}
