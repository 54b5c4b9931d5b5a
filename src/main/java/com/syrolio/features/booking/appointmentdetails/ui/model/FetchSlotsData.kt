/*
 * Collects the slot-fetch filters: a pair of Long time values, an optional doctor id, the doctor
 * gender, a timezone id and optional resource pairs.
 */
package com.syrolio.features.booking.appointmentdetails.ui.model

import com.syrolio.features.booking.appointmentdetails.domain.enums.DoctorGender

data class FetchSlotsData(
    val dateTime: Pair<Long, Long>,
    val doctorId: String?,
    val doctorGender: DoctorGender,
    val timezoneId: String,
    val resources: List<Pair<String, Int>>?
)
