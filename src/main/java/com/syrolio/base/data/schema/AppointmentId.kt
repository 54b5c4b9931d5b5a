package com.syrolio.base.data.schema

/**
 * Request body naming the appointment of a join or leave call.
 */
data class AppointmentId(val appointmentId: String)
