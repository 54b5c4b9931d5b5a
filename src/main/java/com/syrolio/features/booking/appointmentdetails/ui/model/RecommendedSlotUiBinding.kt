package com.syrolio.features.booking.appointmentdetails.ui.model

/**
 * The recommended slots of one clinician.
 */
data class RecommendedSlotUiBinding(
    val doctorName: String?,
    val slots: List<RecommendedSlotData>,
)
