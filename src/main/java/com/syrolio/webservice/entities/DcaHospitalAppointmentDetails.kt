package com.syrolio.webservice.entities

/** A diagnostic appointment at a hospital, booked for the patient after a referral. */
data class DcaHospitalAppointmentDetails(
    val status: DcaAppointmentBookStatus?,
    val appointmentLocation: AppointmentLocation,
    val patient: Patient,
    /** UTC date-time of the appointment. */
    val start: String?
)
