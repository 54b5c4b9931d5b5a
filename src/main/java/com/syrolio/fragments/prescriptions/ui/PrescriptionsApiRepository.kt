/*
 * Implements PrescriptionsRepository by passing each call straight to the injected
 * PrescriptionsService. It adds no mapping, caching or error handling, so results and exceptions
 * from the service reach the caller unchanged.
 */
package com.syrolio.fragments.prescriptions.ui

import com.syrolio.fragments.prescriptions.data.schema.PrescriptionFulfillmentInProgress
import com.syrolio.fragments.prescriptions.data.schema.PrescriptionId
import com.syrolio.webservice.retrofit.services.PrescriptionsService
import javax.inject.Inject

class PrescriptionsApiRepository @Inject constructor(private val prescriptionsService: PrescriptionsService):
    PrescriptionsRepository {
    override suspend fun leavePrescriptionFulfillment(prescriptionId: PrescriptionId) {
        prescriptionsService.leavePrescriptionFulfillment(prescriptionId)
    }

    override suspend fun startPrescriptionFulfillment(prescriptionId: PrescriptionId): PrescriptionFulfillmentInProgress =
        prescriptionsService.startPrescriptionFulfillment(prescriptionId)
}
