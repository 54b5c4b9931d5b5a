package com.syrolio.features.quickconsult.home.data

import com.syrolio.features.quickconsult.pathways.ui.AnswerProvider

interface TreatmentRequestRepository {
    suspend fun getTreatmentRequests(): List<TreatmentRequest>

    suspend fun getTreatmentRequest(id: String): TreatmentRequestDetails

    suspend fun getTreatmentRequestByReferenceNumber(referenceNumber: String): TreatmentRequestDetails

    /**
     * Sends every answer of a pathway and returns the new request's id.
     */
    suspend fun createTreatmentRequest(
        pathwayId: String,
        pathwayVersion: Int,
        answers: Set<AnswerProvider.Data>,
    ): String
}
