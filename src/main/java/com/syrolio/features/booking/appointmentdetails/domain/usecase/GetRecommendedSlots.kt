/*
 * Declares how recommended clinician slots are fetched for a timezone, a doctor gender preference,
 * an optional resource list and an optional doctor id.
 */
package com.syrolio.features.booking.appointmentdetails.domain.usecase

import com.syrolio.features.booking.appointmentdetails.data.model.RecommendedSlotsResponseSchema
import com.syrolio.features.booking.appointmentdetails.data.model.ResourceSchema
import com.syrolio.features.booking.appointmentdetails.domain.enums.DoctorGender

/**
 * UseCase interface that contains api definition for getting recommended slots.
 */

interface GetRecommendedSlots {
    /**
     * Implementations may return null as well as a list.
     */
    suspend fun execute(
        timezoneId: String,
        doctorGender: DoctorGender,
        resource: List<ResourceSchema>?,
        doctorId: String?
    ): List<RecommendedSlotsResponseSchema.ClinicianRecommendedSlotSchema>?
}
