package com.syrolio.features.booking.data

/**
 * Body of the reschedule-appointment request.
 */
data class RescheduleInformation(
    val appointmentId: String,
    val countryId: String,
    val startTime: String,
    val doctorGender: String?,
    val doctorId: String?,
    val duration: Int?,
    val requestedDate: String,
    val requestedTimeZoneId: String,
    val appointmentType: String,
    val mobilePhoneNumber: String?,
    val mobilePhonePrefixId: String?
)
