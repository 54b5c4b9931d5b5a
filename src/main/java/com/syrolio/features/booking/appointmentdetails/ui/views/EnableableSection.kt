package com.syrolio.features.booking.appointmentdetails.ui.views

/**
 * A section of the booking preferences that can be switched on and off and checked before
 * continuing.
 */
interface EnableableSection {
    fun setViewsEnabled(isEnabled: Boolean)

    fun validate(): Boolean
}
