package com.syrolio.features.quickconsult.home.data

import com.syrolio.features.quickconsult.home.data.schema.TreatmentRequestDetailsSchema.QuickConsultPrescriptionSchema
import com.syrolio.features.quickconsult.home.ui.details.ClinicalTreatmentNoteUiBinding

/**
 * A treatment request as the details screen shows it.
 */
data class TreatmentRequestDetails(
    val id: String,
    val referenceNumber: String,
    val status: TreatmentRequestStatus,
    val createdOn: String,
    val name: String,
    val patientFullName: String,
    val notes: List<ClinicalTreatmentNoteUiBinding>,
    val prescription: QuickConsultPrescriptionSchema?,
)
