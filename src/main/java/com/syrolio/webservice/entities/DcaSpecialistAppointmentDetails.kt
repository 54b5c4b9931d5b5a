package com.syrolio.webservice.entities

/** An appointment with a specialist, booked for the patient after a referral. */
data class DcaSpecialistAppointmentDetails(
    val status: DcaAppointmentBookStatus?,
    val appointmentLocation: AppointmentLocation,
    val specialistDoctor: SpecialistDoctor?,
    val patient: Patient,
    /** UTC date-time of the appointment. */
    val start: String?
)
