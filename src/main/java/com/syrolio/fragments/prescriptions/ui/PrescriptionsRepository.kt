/*
 * Declares the suspend operations for starting and leaving fulfillment of a prescription, so
 * callers can depend on this contract instead of the service-backed class.
 */
package com.syrolio.fragments.prescriptions.ui

import com.syrolio.fragments.prescriptions.data.schema.PrescriptionFulfillmentInProgress
import com.syrolio.fragments.prescriptions.data.schema.PrescriptionId

interface PrescriptionsRepository {
    suspend fun leavePrescriptionFulfillment(prescriptionId: PrescriptionId)
    suspend fun startPrescriptionFulfillment(prescriptionId: PrescriptionId): PrescriptionFulfillmentInProgress
}
