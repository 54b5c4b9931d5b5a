/*
 * Declares the triage endpoints for Retrofit. Each annotation holds an absolute URL, which
 * Retrofit uses instead of the client's base URL, so these calls reach three separate hosts. Query
 * keys, part names and paths come from the private constants, so keys and paths live in one place.
 * The upload is a multipart request that mixes named text parts with prebuilt file parts.
 */
package com.syrolio.features.booking.triagequestionnaire.data

import com.syrolio.features.booking.triagequestionnaire.data.domain.UploadedFile
import com.syrolio.features.booking.triagequestionnaire.data.schema.ServiceRecommendationPostSchema
import com.syrolio.features.booking.triagequestionnaire.data.schema.ServiceRecommendationSchema
import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageQuestionnaireAnswers
import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageSchema
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface TriageQuestionnaireService {

    /**
     * Annotation arguments must be compile-time constants, which is why the paths are interpolated
     * from const vals. The age is sent as a decimal query value.
     */
    @GET("https://dmn-api.example/api/$TRIAGE_QUESTIONS")
    suspend fun getTriageQuestions(
        @Query(HEALTH_CATEGORY) healthCategory: String,
        @Query(HEALTH_CONCERN) healthConcernName: String,
        @Query(DEPENDENT_AGE) age: Int,
        @Query(DEPENDENT_SEX_AT_BIRTH) sex: String?
    ): TriageSchema?

    @GET("https://triage-api.example/api/$TRIAGE_ANSWERS")
    suspend fun getTriageAnswers(@Query(TRIAGE_ANSWERS_ID) triageQuestionsAnswersId: String): TriageQuestionnaireAnswers?

    @Headers("Accept: application/json;charset=UTF-8")
    @Multipart
    @POST("https://files-api.example$FILE_UPLOAD")
    suspend fun postTriageFileUpload(
        @Part(HEALTH_CATEGORY) healthCategory: String,
        @Part(HEALTH_CONCERN) healthConcern: String,
        @Part(PATIENT_ID) patientId: String,
        @Part files: List<MultipartBody.Part>
    ): List<UploadedFile>?

    @POST("https://dmn-api.example/api/$SERVICE_RECOMMENDATION")
    suspend fun postServiceRecommendation(@Body serviceRecommendationPostSchema: ServiceRecommendationPostSchema): ServiceRecommendationSchema?

    companion object {
        // HEALTH_CATEGORY and HEALTH_CONCERN serve as query names on the GET and as part names on
        // the upload. The file list has no name because each MultipartBody.Part carries its own
        // headers.
        private const val HEALTH_CATEGORY = "healthCategory"
        private const val HEALTH_CONCERN = "healthConcern"
        private const val DEPENDENT_AGE = "age"
        private const val DEPENDENT_SEX_AT_BIRTH = "sex"
        private const val PATIENT_ID = "patientId"
        private const val TRIAGE_ANSWERS_ID = "triageQuestionsAnswersId"
        // These two differ only by the dmn/ prefix and point at different hosts, so swapping them
        // calls the wrong endpoint without an error.
        private const val TRIAGE_QUESTIONS = "dmn/triageQuestions"
        private const val TRIAGE_ANSWERS = "triageQuestions"
        private const val SERVICE_RECOMMENDATION = "dmn/serviceRecommendation"

        // This path carries its own leading slash and full /api prefix because it is appended
        // directly to the host.
        private const val FILE_UPLOAD = "/api/patient/fileContentUpload"
    }
}
