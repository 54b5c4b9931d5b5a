/*
 * Declares the Retrofit calls behind the treatment request repository: the list, a fetch by id or
 * by reference number, and a multipart create. Paths are relative to the client's base URL, and
 * the path values fill the {id} and {referenceNumber} segments. On create, the file parts carry
 * their own names, so their @Part has no name.
 */
package com.syrolio.features.quickconsult.home.data

import com.syrolio.features.quickconsult.home.data.schema.TreatmentRequestCreatedSchema
import com.syrolio.features.quickconsult.home.data.schema.TreatmentRequestDetailsSchema
import com.syrolio.features.quickconsult.home.data.schema.TreatmentRequestSchema
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface TreatmentRequestsService {

    /**
     * The list call returns summary schemas, while the id and reference calls both return the full
     * details schema.
     */
    @GET("patient/treatmentRequest")
    suspend fun getTreatmentRequests(): List<TreatmentRequestSchema>

    @GET("patient/treatmentRequest/{id}")
    suspend fun getTreatmentRequest(@Path("id") id: String): TreatmentRequestDetailsSchema

    @GET("patient/treatmentRequest/referenceNumber/{referenceNumber}")
    suspend fun getTreatmentRequestByReferenceNumber(
        @Path("referenceNumber") referenceNumber: String
    ): TreatmentRequestDetailsSchema

    /**
     * The answers go as JSON in "request"; uploaded photos follow as file parts.
     */
    @Multipart
    @POST("patient/treatmentRequest")
    suspend fun createTreatmentRequest(
        @Part("request") request: RequestBody,
        @Part files: List<MultipartBody.Part>,
    ): TreatmentRequestCreatedSchema
}
