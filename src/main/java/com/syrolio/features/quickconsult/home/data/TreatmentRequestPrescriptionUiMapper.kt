/*
 * Builds the prescription view's data from a treatment request's details and converts the same
 * data into the DcaPrescription the delivery screens take. Both conversions go through
 * toUiBinding, so expiry and status are worked out in one place. The second conversion throws when
 * the first would return null.
 */
package com.syrolio.features.quickconsult.home.data

import com.syrolio.features.quickconsult.home.data.schema.TreatmentRequestDetailsSchema.PharmacySchema
import com.syrolio.features.quickconsult.home.ui.TreatmentRequestPrescriptionUiBinding
import com.syrolio.features.quickconsult.home.ui.TreatmentRequestPrescriptionUiBinding.SubtitleStatus
import com.syrolio.webservice.entities.DcaConsultationType
import com.syrolio.webservice.entities.DcaPrescription
import com.syrolio.webservice.entities.DcaPrescriptionCountryType
import com.syrolio.webservice.entities.DcaPrescriptionStatus
import javax.inject.Inject

class TreatmentRequestPrescriptionUiMapper @Inject constructor() {

    /**
     * Null when the request has no prescription.
     */
    fun toUiBinding(request: TreatmentRequestDetails): TreatmentRequestPrescriptionUiBinding? {
        val prescription = request.prescription ?: return null
        // The stored number indexes DcaPrescriptionStatus by position. A null number, or one past
        // the last constant, leaves status null instead of throwing.
        val status = prescription.status?.let { DcaPrescriptionStatus.values().getOrNull(it) }
        // Either signal marks the prescription expired; a null expired flag counts as false.
        val expired = prescription.expired == true || status == DcaPrescriptionStatus.PRESCRIPTION_STATUS_EXPIRED
        return TreatmentRequestPrescriptionUiBinding(
            id = prescription.id,
            quickConsultationId = request.id,
            prescriptionName = prescription.name,
            patientFullName = request.patientFullName,
            clinicianFullName = prescription.clinicianFullName,
            dateOfIssue = prescription.issued,
            expiryDate = prescription.expiryDate,
            isExpired = expired,
            status = status,
            medication = prescription.medications.orEmpty(),
            deliveryAddress = prescription.deliveryAddress,
            requestedPharmacy = prescription.requestedPharmacy ?: PharmacySchema(null, null),
            containsOffLabelMedications = prescription.containsOffLabelMedications == true,
            subtitleStatus = when {
                // Order matters here: an expired prescription shows EXPIRED even when a fulfilment
                // type was chosen. fulfilmentType is compared ignoring case, so "Delivery" gives
                // DELIVERY, and a null or any other value falls through to AVAILABLE.
                expired -> SubtitleStatus.EXPIRED
                prescription.fulfilmentType.equals(DELIVERY, ignoreCase = true) -> SubtitleStatus.DELIVERY
                prescription.fulfilmentType.equals(COLLECTION, ignoreCase = true) -> SubtitleStatus.COLLECTION
                else -> SubtitleStatus.AVAILABLE
            },
        )
    }

    /**
     * The request's prescription in the form the delivery screens take.
     */
    fun fromTreatmentRequestToDcaPrescription(request: TreatmentRequestDetails): DcaPrescription {
        // Callers must pass only requests that have a prescription. Without one, requireNotNull
        // throws IllegalArgumentException naming the request id.
        val binding = requireNotNull(toUiBinding(request)) { "treatment request ${request.id} has no prescription" }
        return DcaPrescription(
            binding.id,
            binding.prescriptionName,
            binding.patientFullName,
            binding.dateOfIssue,
            binding.expiryDate,
            null,
            null,
            null,
            binding.status,
            null,
            DcaPrescriptionCountryType.PRESCRIPTION_COUNTRY_TYPE_UNKNOWN,
            binding.isExpired,
            emptyList(),
            binding.containsOffLabelMedications,
            null,
            request.referenceNumber,
        ).apply {
            // The quick consultation id and the consultation type are set after construction. The
            // type is stored as the enum constant's ordinal number.
            setQuickConsultationId(request.id)
            setConsultationType(QUICK_CONSULT)
        }
    }

    companion object {
        private const val DELIVERY = "delivery"
        private const val COLLECTION = "collection"
        private val QUICK_CONSULT = DcaConsultationType.QUICK_CONSULT.ordinal
    }
}
