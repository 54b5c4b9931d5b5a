/*
 * Declares the suspend contract the triage flow uses to load questions and stored answers, and to
 * send files and answers to the server. Every result is nullable, so callers must handle a missing
 * body. Implementations are expected to be called from a coroutine.
 */
package com.syrolio.features.booking.triagequestionnaire.data

import com.syrolio.features.booking.sexatbirth.domain.model.SexAtBirthValue
import com.syrolio.features.booking.triagequestionnaire.data.domain.UploadedFile
import com.syrolio.features.booking.triagequestionnaire.data.schema.ServiceRecommendationPostSchema
import com.syrolio.features.booking.triagequestionnaire.data.schema.ServiceRecommendationSchema
import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageQuestionnaireAnswers
import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageSchema
import okhttp3.MultipartBody

interface TriageQuestionnaireRepository {
    /**
     * Age and sex are query filters for the question set; sex is optional and may be null.
     */
    suspend fun getTriageQuestions(
        healthCategoryName: String,
        healthConcernName: String,
        age: Int,
        sex: SexAtBirthValue?
    ): TriageSchema?

    suspend fun getTriageAnswers(triageQuestionsId: String): TriageQuestionnaireAnswers?
    suspend fun postTriageFileUpload(
        healthCategory: String,
        healthConcern: String,
        patientId: String,
        files: List<MultipartBody.Part>
    ): List<UploadedFile>?

    suspend fun postServiceRecommendation(serviceRecommendationPostSchema: ServiceRecommendationPostSchema): ServiceRecommendationSchema?
}
