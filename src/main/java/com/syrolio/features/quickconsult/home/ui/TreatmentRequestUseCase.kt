/*
 * Passes treatment request lookups from the screens to the repository, adding only a newest-first
 * sort of the list. createdOn is compared as text, so the order is chronological only while every
 * value shares one format.
 */
package com.syrolio.features.quickconsult.home.ui

import com.syrolio.features.quickconsult.home.data.TreatmentRequest
import com.syrolio.features.quickconsult.home.data.TreatmentRequestDetails
import com.syrolio.features.quickconsult.home.data.TreatmentRequestRepository
import javax.inject.Inject

class TreatmentRequestUseCase @Inject constructor(
    private val repository: TreatmentRequestRepository,
) {
    /**
     * Newest first.
     */
    suspend fun getTreatmentRequests(): List<TreatmentRequest> =
        repository.getTreatmentRequests().sortedByDescending { it.createdOn }

    /**
     * The id lookup used by the details view model's onInit.
     */
    suspend fun getTreatmentRequestById(id: String): TreatmentRequestDetails =
        repository.getTreatmentRequest(id)

    /**
     * Looks a request up by the reference a prescription carries.
     */
    suspend fun getTreatmentRequest(referenceNumber: String): TreatmentRequestDetails =
        repository.getTreatmentRequestByReferenceNumber(referenceNumber)
}
