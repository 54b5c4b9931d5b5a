/*
 * Implements the treatment request repository over the service. The mapper turns each response
 * schema into a domain object and builds the parts of a create request.
 */
package com.syrolio.features.quickconsult.home.data

import com.syrolio.features.quickconsult.pathways.ui.AnswerProvider
import javax.inject.Inject

class TreatmentRequestApiRepository @Inject constructor(
    private val service: TreatmentRequestsService,
    private val mapper: TreatmentRequestMapper,
) : TreatmentRequestRepository {

    /**
     * Keeps the order in which the service returns the requests.
     */
    override suspend fun getTreatmentRequests(): List<TreatmentRequest> =
        service.getTreatmentRequests().map(mapper::mapToDomain)

    override suspend fun getTreatmentRequest(id: String): TreatmentRequestDetails =
        mapper.mapToDomain(service.getTreatmentRequest(id))

    override suspend fun getTreatmentRequestByReferenceNumber(referenceNumber: String): TreatmentRequestDetails =
        mapper.mapToDomain(service.getTreatmentRequestByReferenceNumber(referenceNumber))

    /**
     * The answers are used twice: once in the request body along with the pathway id and version,
     * and once as file parts. Only the new request's id is returned.
     */
    override suspend fun createTreatmentRequest(
        pathwayId: String,
        pathwayVersion: Int,
        answers: Set<AnswerProvider.Data>,
    ): String = service.createTreatmentRequest(
        mapper.toRequestBody(pathwayId, pathwayVersion, answers),
        mapper.toFileParts(answers),
    ).id
}
