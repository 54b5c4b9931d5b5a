/*
 * Lists the toggleable features; the persistence code matches stored entries by constant name, not
 * key.
 */
package com.syrolio.features.featuretoggle.data

enum class Feature(val key: String) {
    NEW_BOOKING_SCREENS("New Booking"),
    QUICK_CONSULTS("Quick Consults")
}
