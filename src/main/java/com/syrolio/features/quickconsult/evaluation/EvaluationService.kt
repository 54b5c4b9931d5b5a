/*
 * Declares the request that evaluates one quick consult section. The full URL in the annotation
 * overrides the Retrofit base URL, so this call goes to a different host than the other services.
 */
package com.syrolio.features.quickconsult.evaluation

import com.syrolio.features.quickconsult.evaluation.schema.ConsultationSectionEvaluationRequestSchema
import com.syrolio.features.quickconsult.evaluation.schema.ConsultationSectionEvaluationResponseSchema
import retrofit2.http.Body
import retrofit2.http.POST

interface EvaluationService {

    @POST("https://pathways-webapi.example/api/consultation/section/evaluation")
    suspend fun postConsultationSectionEvaluationRequest(
        @Body request: ConsultationSectionEvaluationRequestSchema
    ): ConsultationSectionEvaluationResponseSchema
}
