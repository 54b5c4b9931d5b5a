/*
 * Carries the inputs for a next-available-slot query; only timezone and resources are required.
 */
package com.syrolio.features.booking.appointmentdetails.data.model

data class RecommendedSlotsRequestSchema(
    val timezoneId: String,
    val doctorGroupId: String? = null,
    val doctorGender: String? = null,
    val urgency: Int? = null,
    val doctorId: String? = null,
    val resources: List<Resources>
) {
    /**
     * Each entry pairs a provider type code with a duration.
     */
    data class Resources(val providerType: Int, val duration: Int)
}
