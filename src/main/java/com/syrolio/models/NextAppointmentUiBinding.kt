/*
 * Wraps the list of next-appointment card models as one binding for the screen.
 */
package com.syrolio.models

data class NextAppointmentUiBinding(val appointments: List<NextAppointmentUiModel>)
