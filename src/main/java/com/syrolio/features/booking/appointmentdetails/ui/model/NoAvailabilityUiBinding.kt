/*
 * Holds what the no-availability state shows: an optional string resource id and optional date
 * text.
 */
package com.syrolio.features.booking.appointmentdetails.ui.model

import androidx.annotation.StringRes

data class NoAvailabilityUiBinding(
    @StringRes val doctorText: Int?,
    val dateString: String?
)
