/*
 * Server reply listing the next available slot of each clinician; every field may be null.
 */
package com.syrolio.features.booking.appointmentdetails.data.model

/**
 * Next available slots, one entry per clinician.
 */
data class RecommendedSlotsResponseSchema(
    val clinicianData: List<ClinicianRecommendedSlotSchema>?
) {
    data class ClinicianRecommendedSlotSchema(
        val doctorId: String?,
        val doctorName: String?,
        val healthcareProviderType: Int?,
        val dateTime: String?
    )
}
