/*
 * Appointment channels, each with a display string; Gson reads and writes them as "Phone" and
 * "Video" instead of the constant names.
 */
package com.syrolio.features.booking.appointmentdetails.domain.enums

import androidx.annotation.StringRes

import com.syrolio.R
import com.google.gson.annotations.SerializedName

enum class AppointmentType(@StringRes val stringRes: Int) {
    @SerializedName("Phone")
    PHONE(R.string.appointment_details_phone_appointment),
    @SerializedName("Video")
    VIDEO(R.string.appointment_details_video_appointment)
}
