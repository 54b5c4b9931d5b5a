/*
 * Builds a recommended-slots request from the timezone, gender preference, optional doctor id and
 * resource list. It sends the request through the repository and returns only the clinician data
 * of the response. Each resource is first copied into a request entry carrying its provider type
 * and duration.
 */
package com.syrolio.features.booking.appointmentdetails.domain.usecase

import com.syrolio.features.booking.appointmentdetails.data.model.RecommendedSlotsRequestSchema
import com.syrolio.features.booking.appointmentdetails.data.model.RecommendedSlotsRequestSchema.Resources
import com.syrolio.features.booking.appointmentdetails.data.model.RecommendedSlotsResponseSchema
import com.syrolio.features.booking.appointmentdetails.data.model.ResourceSchema
import com.syrolio.features.booking.appointmentdetails.data.repo.AppointmentRecommendationRepo
import com.syrolio.features.booking.appointmentdetails.domain.enums.DoctorGender
import javax.inject.Inject

/**
 * UseCase that implements the business logic of fetching recommended slots.
 */

class RecommendedSlotsUseCase @Inject internal constructor(private val repo: AppointmentRecommendationRepo) :
    GetRecommendedSlots {

    /**
     * A null list gives an empty list. Otherwise each entry maps one-to-one in order, so two
     * schemas become two Resources.
     */
    private fun buildDefaultResources(duration: List<ResourceSchema>?): List<Resources> {

        return ArrayList<Resources>().apply {
            duration?.forEach {
                add(
                    Resources(
                        it.healthcareProviderType,
                        it.duration
                    )
                )
            }
        }
    }

    override suspend fun execute(
        timezoneId: String,
        doctorGender: DoctorGender,
        resource: List<ResourceSchema>?,
        doctorId: String?
    ): List<RecommendedSlotsResponseSchema.ClinicianRecommendedSlotSchema>? {
        // Gender is sent as its domainValue and doctorId may be null; the result is null whenever
        // the response's clinicianData is null.
        return repo.getRecommendedSlots(
            RecommendedSlotsRequestSchema(
                timezoneId,
                doctorGender = doctorGender.domainValue,
                doctorId = doctorId,
                resources = buildDefaultResources(resource)
            )
        ).clinicianData
    }

    /**
     * Provider type codes; no code in this class reads them.
     */
    companion object {
        const val PROVIDER_TYPE_GP = "GP"
        const val PROVIDER_TYPE_ACP = "ACP"
        const val PROVIDER_TYPE_MHP = "MHP"
        const val PROVIDER_TYPE_PT = "PT"
    }
}
