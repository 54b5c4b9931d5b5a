/*
 * Requested doctor gender, where Gson names match domainValue; SPECIFIC alone has no
 * no-appointment text, which is why that field is nullable.
 */
package com.syrolio.features.booking.appointmentdetails.domain.enums

import androidx.annotation.StringRes

import com.syrolio.R
import com.google.gson.annotations.SerializedName

enum class DoctorGender(val domainValue: String, @StringRes val noAppointmentText: Int?) {
    @SerializedName("Unspecified")
    ANY("Unspecified", R.string.book_appt_doctor_any_text),

    @SerializedName("Female")
    FEMALE("Female", R.string.book_appt_doctor_female_text),

    @SerializedName("Male")
    MALE("Male", R.string.book_appt_doctor_male_text),

    /**
     * Callers reading noAppointmentText must handle null for this value.
     */
    @SerializedName("Specific")
    SPECIFIC("Specific", null),
}
