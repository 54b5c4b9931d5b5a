package com.syrolio.features.quickconsult.home.data.schema

/**
 * One treatment request with what the clinicians did and, when one was issued, its prescription.
 */
data class TreatmentRequestDetailsSchema(
    val id: String,
    val referenceNumber: String,
    val combinedStatus: String,
    val createdOn: String,
    val name: String,
    val patientFullName: String,
    val clinicalActions: List<ClinicalActionSchema>?,
    val prescription: QuickConsultPrescriptionSchema?,
) {
    data class ClinicalActionSchema(
        val type: String,
        val message: String?,
        val callDuration: String?,
        val clinicianFullName: String,
        val createdOn: String,
    )

    /**
     * status uses the prescription status numbers (0 pending, 1 fulfilled, 2 expired);
     * fulfilmentType is "delivery", "collection" or null while none was chosen.
     */
    data class QuickConsultPrescriptionSchema(
        val id: String,
        val name: String?,
        val status: Int?,
        val issued: String?,
        val expiryDate: String?,
        val expired: Boolean?,
        val clinicianFullName: String?,
        val medications: List<MedicationSchema>?,
        val fulfilmentType: String?,
        val deliveryAddress: String?,
        val requestedPharmacy: PharmacySchema?,
        val containsOffLabelMedications: Boolean?,
    )

    data class MedicationSchema(
        val medication: String?,
        val route: String?,
        val dose: String?,
        val frequency: String?,
        val quantityDuration: String?,
    ) : java.io.Serializable

    data class PharmacySchema(
        val tradingName: String?,
        val address: String?,
    ) : java.io.Serializable
}
