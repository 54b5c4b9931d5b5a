package com.syrolio.features.booking.appointmentdetails.data.model

/**
 * The appointment type tabs, in tab order. Entry names match AppointmentType names, and the order
 * matches DcaAppointmentType (video, then phone).
 */
enum class AppointmentTypeSchema {
    VIDEO,
    PHONE
}
