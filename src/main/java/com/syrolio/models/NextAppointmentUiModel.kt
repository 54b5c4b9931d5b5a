package com.syrolio.models

/** A next-appointment card: the formatted start date and time, and who it is with. */
data class NextAppointmentUiModel(
    val appointmentId: String,
    val clinicianName: String,
    val startDate: String,
    val startTime: String
)
