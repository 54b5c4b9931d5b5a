package com.syrolio.features.booking.appointmentdetails.ui.model

/**
 * One recommended slot: the clinician offering it and its start, as the server sends it.
 */
data class RecommendedSlotData(
    val doctorId: String?,
    val doctorName: String?,
    val healthcareProviderType: Int?,
    val dateTime: String,
)
