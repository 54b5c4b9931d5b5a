/*
 * Declares a Retrofit interface whose two suspending POST calls send a prescription ID as the body
 * to start or leave its fulfillment.
 */
package com.syrolio.webservice.retrofit.services

import com.syrolio.fragments.prescriptions.data.schema.PrescriptionFulfillmentInProgress
import com.syrolio.fragments.prescriptions.data.schema.PrescriptionId

import retrofit2.http.Body
import retrofit2.http.POST

interface PrescriptionsService {

    @POST("https://api.clinic-service.example/api/patient/prescription/startFulfillment")
    suspend fun startPrescriptionFulfillment(@Body prescriptionID: PrescriptionId): PrescriptionFulfillmentInProgress

    /**
     * Returns Unit, so callers learn only whether the call succeeded or threw.
     */
    @POST("https://api.clinic-service.example/api/patient/prescription/leaveFulfillment")
    suspend fun leavePrescriptionFulfillment(@Body prescriptionID: PrescriptionId): Unit
}
