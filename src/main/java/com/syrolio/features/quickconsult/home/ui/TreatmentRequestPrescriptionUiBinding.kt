/*
 * Holds one prescription as the view shows it, with nullable server fields already settled:
 * medication, requestedPharmacy, isExpired and containsOffLabelMedications cannot be null.
 * SubtitleStatus bundles a header string with the visibility of each prescription section, so the
 * view applies one entry instead of branching.
 */
package com.syrolio.features.quickconsult.home.ui

import android.view.View
import androidx.annotation.StringRes
import com.syrolio.R
import com.syrolio.features.quickconsult.home.data.schema.TreatmentRequestDetailsSchema.MedicationSchema
import com.syrolio.features.quickconsult.home.data.schema.TreatmentRequestDetailsSchema.PharmacySchema
import com.syrolio.webservice.entities.DcaPrescriptionStatus

/**
 * The prescription part of a treatment request, ready for the prescription view.
 */
data class TreatmentRequestPrescriptionUiBinding(
    val id: String,
    val quickConsultationId: String,
    val prescriptionName: String?,
    val patientFullName: String,
    val clinicianFullName: String?,
    val dateOfIssue: String?,
    val expiryDate: String?,
    val isExpired: Boolean,
    val status: DcaPrescriptionStatus?,
    val medication: List<MedicationSchema>,
    val deliveryAddress: String?,
    val requestedPharmacy: PharmacySchema,
    val containsOffLabelMedications: Boolean,
    val subtitleStatus: SubtitleStatus,
) {
    /**
     * Which section of the prescription view shows: not yet fulfilled, on its way, to collect,
     * or expired.
     */
    enum class SubtitleStatus(
        @StringRes val headerText: Int,
        val downloadEPrescriptionButtonVisibility: Int,
        val expireDateVisibility: Int,
        val availablePrescriptionSectionVisibility: Int,
        val deliveryPrescriptionSectionVisibility: Int,
        val collectPrescriptionSectionVisibility: Int,
    ) {
        /**
         * Columns, in order: header text, then the View visibility for the download button, expiry
         * date, available, delivery and collection sections. At most one section shows. EXPIRED
         * shows none and is the only entry that hides the download button, and the expiry date
         * shows only for AVAILABLE and EXPIRED.
         */
        AVAILABLE(R.string.quick_consult_prescription_available_header, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
        DELIVERY(R.string.quick_consult_prescription_delivery_header, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE),
        COLLECTION(R.string.quick_consult_prescription_collection_header, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE),
        EXPIRED(R.string.quick_consult_prescription_expired_header, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE),
    }
}
