package com.syrolio.features.booking.appointmentdetails.data.repo

import com.syrolio.features.booking.appointmentdetails.data.AppointmentDetailsService
import com.syrolio.features.booking.appointmentdetails.data.model.RecommendedSlotsRequestSchema
import com.syrolio.features.booking.appointmentdetails.data.model.RecommendedSlotsResponseSchema

import javax.inject.Inject

internal class AppointmentRecommendationApiRepo @Inject constructor(
    private val service: AppointmentDetailsService
) : AppointmentRecommendationRepo {
    override suspend fun getRecommendedSlots(requestBody: RecommendedSlotsRequestSchema): RecommendedSlotsResponseSchema {
        // Urgency is sent as its toString text, or omitted when absent. Unlike the date-time repo, resources is non-null
        // here, so the query map is always built.
        return service.getNextAvailableSlot(
            requestBody.timezoneId,
            requestBody.doctorGroupId,
            requestBody.urgency?.toString(),
            requestBody.doctorGender,
            requestBody.doctorId,
            requestBody.resources.toQueryMap()
        )
    }
}

/**
 * Flattens resources into indexed query keys. For two resources:
 * resources[0].healthcareProviderType, resources[0].duration, resources[1].healthcareProviderType,
 * resources[1].duration. An empty list throws, because reduce needs at least one element.
 */
fun List<RecommendedSlotsRequestSchema.Resources>.toQueryMap() = mapIndexed { i, it ->
    mapOf(
        "resources[$i].healthcareProviderType" to it.providerType.toString(),
        "resources[$i].duration" to it.duration.toString()
    )
}.reduce { acc, next -> acc + next }
