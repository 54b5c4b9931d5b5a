/*
 * Implements the triage repository by forwarding each call directly to the Retrofit service. It
 * adds no mapping, caching or error handling, so exceptions and null bodies reach the caller as
 * they are. Its only own logic is turning the sex value into its wire string.
 */
package com.syrolio.features.booking.triagequestionnaire.data

import com.syrolio.features.booking.sexatbirth.domain.model.SexAtBirthValue
import com.syrolio.features.booking.triagequestionnaire.data.schema.ServiceRecommendationPostSchema
import javax.inject.Inject
import okhttp3.MultipartBody

class TriageQuestionnaireApiRepository @Inject constructor(
    private val triageQuestionnaireService: TriageQuestionnaireService
) : TriageQuestionnaireRepository {

    /**
     * A null sex stays null, and Retrofit leaves a null query parameter out of the URL.
     */
    override suspend fun getTriageQuestions(
        healthCategoryName: String,
        healthConcernName: String,
        age: Int,
        sex: SexAtBirthValue?
    ) = triageQuestionnaireService.getTriageQuestions(healthCategoryName, healthConcernName, age, sex?.domainValue)

    override suspend fun postTriageFileUpload(
        healthCategory: String,
        healthConcern: String,
        patientId: String,
        files: List<MultipartBody.Part>
    ) = triageQuestionnaireService.postTriageFileUpload(healthCategory, healthConcern, patientId, files)

    /**
     * The return types are inferred from the service calls, so they must stay compatible with the
     * interface's nullable result types.
     */
    override suspend fun postServiceRecommendation(serviceRecommendationPostSchema: ServiceRecommendationPostSchema) =
        triageQuestionnaireService.postServiceRecommendation(serviceRecommendationPostSchema)

    override suspend fun getTriageAnswers(triageQuestionsId: String) =
        triageQuestionnaireService.getTriageAnswers(triageQuestionsId)
}
