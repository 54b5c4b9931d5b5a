package com.syrolio.base.data.schema

/**
 * Answer to a join request: whether someone is already in the consultation, and who.
 */
data class JoinAppointmentResponse(
    val isAppointmentAlreadyInProgress: Boolean = false,
    val attendeeFullName: String? = null
)
