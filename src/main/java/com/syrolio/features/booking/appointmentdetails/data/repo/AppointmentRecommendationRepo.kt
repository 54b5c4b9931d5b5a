/*
 * Contract for fetching recommended slots: a request schema goes in, and the suspending call
 * returns the parsed response schema.
 */
package com.syrolio.features.booking.appointmentdetails.data.repo

import com.syrolio.features.booking.appointmentdetails.data.model.RecommendedSlotsRequestSchema
import com.syrolio.features.booking.appointmentdetails.data.model.RecommendedSlotsResponseSchema

internal interface AppointmentRecommendationRepo {
    suspend fun getRecommendedSlots(requestBody: RecommendedSlotsRequestSchema): RecommendedSlotsResponseSchema
}
