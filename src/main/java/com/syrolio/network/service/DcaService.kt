/*
 * Retrofit declaration of four GET calls on the main API; each suspend function returns the parsed
 * body or throws when the call fails.
 */
package com.syrolio.network.service

import com.syrolio.network.model.DcaPlanBenefitDto
import com.syrolio.network.model.PatientActivationStatusDto
import com.syrolio.network.model.PatientVerificationStatusDto
import com.syrolio.network.model.TechnicalSupportInfoDto
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Main API of the coroutine network stack: the patient state read right after sign-in.
 */
interface DcaService {

    @GET("technicalSupportInfo")
    suspend fun getTechnicalSupportInfo(): TechnicalSupportInfoDto

    @GET("patient/verification/status")
    suspend fun getPatientVerificationStatus(): PatientVerificationStatusDto

    @GET("patient/signup/activationStatus")
    suspend fun getPatientActivationStatus(): PatientActivationStatusDto

    /**
     * Each id becomes its own query parameter, e.g. ids a and b give ?id=a&id=b; an empty list
     * sends no id.
     */
    @GET("planBenefits")
    suspend fun getPlanBenefits(@Query("id") ids: List<String>): List<DcaPlanBenefitDto>
}
