/*
 * Carries the inputs for one regular slot query; dateTime and resources must be supplied, and
 * gender defaults to ANY.
 */
package com.syrolio.features.booking.appointmentdetails.data.model

import com.syrolio.features.booking.appointmentdetails.domain.enums.DoctorGender

data class AppointmentSlotSchema(
    val doctorId: String? = null,
    val doctorGender: DoctorGender = DoctorGender.ANY,
    val timezoneId: String? = null,
    val dateTime: String?,
    val rescheduleAppointmentId: String? = null,
    val resources: List<Pair<String, Int>>?,
)
