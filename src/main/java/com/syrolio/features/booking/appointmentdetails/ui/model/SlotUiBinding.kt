package com.syrolio.features.booking.appointmentdetails.ui.model

import com.syrolio.webservice.entities.DcaAppointmentSlot

/**
 * Data container for binding slot availability data with UI layer.
 */
data class SlotUiBinding(
    val slots: List<DcaAppointmentSlot>,
    val preferredSlotIndex: Int
)
