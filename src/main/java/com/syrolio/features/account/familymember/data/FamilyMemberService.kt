/*
 * Retrofit declarations for the family endpoints. Under-18 dependants are added with a multipart
 * form that can carry a cropped photo, and updated with a JSON body. Over-18 family members are
 * invited through one of two endpoints, and the caller picks the one that matches the plan. Each
 * call returns an RxJava Single, so no request is sent until it is subscribed.
 */
package com.syrolio.features.account.familymember.data

import io.reactivex.Single
import kotlin.Unit
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

/**
 * Adds and updates the dependants of the user's family.
 */
interface FamilyMemberService {

    /**
     * The photo and its four crop values are sent together or not at all.
     */
    @Multipart
    @POST("patient/family/addUnder18Dependant")
    fun addUnder18Dependant(
        @Part("photo.Top") top: Int?,
        @Part("photo.Left") left: Int?,
        @Part("photo.Height") height: Int?,
        @Part("photo.Width") width: Int?,
        @Part photo: MultipartBody.Part?,
        @Part("TitleId") titleId: String?,
        @Part("FirstName") firstName: String?,
        @Part("LastName") lastName: String?,
        @Part("GenderId") genderId: String?,
        @Part("BirthDate") birthDate: String?,
        @Part("RelationshipId") relationshipId: String?,
        @Part("GpPracticeNacsCode") gpPracticeNacsCode: String?,
        @Part("GpPractice") gpPractice: String?,
        @Part("DontHaveRegisteredGp") dontHaveRegisteredGp: Boolean,
        @Part("IsPublicHealth") isPublicHealth: Boolean
    ): Single<AddDependantResponse>

    @PUT("patient/family/updateUnder18Dependant")
    fun updateUnder18Dependant(@Body schema: UpdateUnder18DependantSchema): Single<UpdateDependentResponse>

    /**
     * Uses the partner-plan schema, which has no birth date; the Response wrapper lets the caller
     * check the status of a reply that has no body.
     */
    @POST("patient/family/addOver18Dependant")
    fun addOver18Dependant(@Body schema: Over18DependantSchemaAxaHp): Single<Response<Unit>>

    @POST("patient/family/addOver18DependantNonAxa")
    fun addOver18DependantNonAxa(@Body schema: Over18DependantSchema): Single<Response<Unit>>
}
