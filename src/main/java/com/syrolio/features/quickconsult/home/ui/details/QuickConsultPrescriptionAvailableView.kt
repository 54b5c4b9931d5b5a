/*
 * Renders a prescription card for a quick consultation and turns its buttons into navigation.
 * setData copies a TreatmentRequestPrescriptionUiBinding into the inflated layout: section
 * visibilities come from its subtitleStatus, dates are reformatted, medication lines are built,
 * and the delivery address, chosen pharmacy and off-label notices are filled in. setData also
 * attaches click listeners that call the private handlers below, and those hand off to
 * NavigationManager. Both contact links first invoke onContactPatientExperienceTeamClick and then
 * open the contact URL externally. Calling setData again overwrites the texts and replaces the
 * listeners it set.
 */
package com.syrolio.features.quickconsult.home.ui.details

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.syrolio.R
import com.syrolio.databinding.ViewQuickConsultPrescriptionAvailableBinding
import com.syrolio.extension.setTextAsHTMLWithLinksEnabled
import com.syrolio.features.quickconsult.home.ui.TreatmentRequestPrescriptionUiBinding
import com.syrolio.managers.NavigationManager
import com.syrolio.webservice.entities.DcaUnFulfilledPrescription
import java.text.SimpleDateFormat

/**
 * The formatters are built with the device default locale, which decides day and month names in
 * NEW_DATE_FORMAT.
 */
@SuppressLint("SimpleDateFormat")
class QuickConsultPrescriptionAvailableView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : CardView(context, attributeSet) {

    companion object {
        // dates
        private const val OLD_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        private const val NEW_DATE_FORMAT = "EEE, dd MMM yyyy"

        // strings
        private const val EMPTY_STRING = ""
        /**
         * Bold tags are rendered by setTextAsHTMLWithLinksEnabled; the last placeholder takes the
         * reformatted issue date.
         */
        private const val PRESCRIPTION_FORMAT = "<b>%s for %s</b> issued by <b>%s</b> on %s"
        private const val EXPIRE_DATE_STRING_FORMAT = "(this is to expire on %s)"
        private const val MEDICATION_FORMAT = "%s, %s, %s, %s, %s."
        private const val CHOSEN_PHARMACY_FORMAT = "%s, %s"
    }

    /**
     * Passing this with attach set to true adds the inflated layout as a child of the card, so no
     * separate addView is needed.
     */
    private val binding = ViewQuickConsultPrescriptionAvailableBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    // setting a new callback also rebinds the download button's click listener
    var ePrescriptionButtonOnClick: () -> Unit = {}
        set(value) {
            // The listener below calls the property getter, so a click always runs the latest
            // callback; until the property is assigned, this class attaches no listener to the
            // download button.
            field = value
            binding.downloadEPrescriptionButton.setText(R.string.quick_consult_download_prescription)
            binding.downloadEPrescriptionButton.setOnClickListener { ePrescriptionButtonOnClick() }
        }

    var onContactPatientExperienceTeamClick: () -> Unit = {}

    /**
     * Function to set data presented inside the view
     *
     * @param prescriptionUiBinding model holding the values needed to present proper data within the view
     */
    fun setData(prescriptionUiBinding: TreatmentRequestPrescriptionUiBinding) {
        // New formatter instances are created on each call because SimpleDateFormat keeps mutable
        // parsing state.
        val oldSdf = SimpleDateFormat(OLD_DATE_FORMAT)
        val newSdf = SimpleDateFormat(NEW_DATE_FORMAT)
        val medicationFormatted = StringBuilder()

        with(binding) {
            // shows the view
            content.isVisible = true

            // headerText is used as a string resource id.
            header.text = context.getString(prescriptionUiBinding.subtitleStatus.headerText)

            downloadEPrescriptionButton.visibility =
                prescriptionUiBinding.subtitleStatus.downloadEPrescriptionButtonVisibility
            expireDateTextView.visibility = prescriptionUiBinding.subtitleStatus.expireDateVisibility
            availablePrescriptionSection.availablePrescriptionLayout.visibility =
                prescriptionUiBinding.subtitleStatus.availablePrescriptionSectionVisibility

            deliveryPrescriptionSection.deliveryPrescriptionLayout.visibility =
                prescriptionUiBinding.subtitleStatus.deliveryPrescriptionSectionVisibility

            collectPrescriptionSection.collectPrescriptionLayout.visibility =
                prescriptionUiBinding.subtitleStatus.collectPrescriptionSectionVisibility

            // When dateOfIssue is null, run yields null and String.format prints the text null in
            // its place; a value not matching OLD_DATE_FORMAT makes parse throw a ParseException,
            // which this method does not catch.
            firstSectionTextView.setTextAsHTMLWithLinksEnabled(
                String.format(
                    PRESCRIPTION_FORMAT,
                    prescriptionUiBinding.prescriptionName,
                    prescriptionUiBinding.patientFullName,
                    prescriptionUiBinding.clinicianFullName,
                    prescriptionUiBinding.dateOfIssue?.run { newSdf.format(oldSdf.parse(this)).toString() }
                )
            )

            // expire date
            prescriptionUiBinding.expiryDate?.let {
                // With a null expiryDate this block is skipped and the text view keeps whatever it
                // showed before.
                expireDateTextView.text = String.format(
                    EXPIRE_DATE_STRING_FORMAT, newSdf.format(oldSdf.parse(it)).toString()
                )
            }

            // medication formatted
            prescriptionUiBinding.medication.forEach {
                // An item with medication X, route oral, dose 1 tablet, frequency twice daily and
                // quantity 7 days appends "X, oral, 1 tablet, twice daily, 7 days." followed by a
                // newline.
                medicationFormatted.append(
                    String.format(
                        MEDICATION_FORMAT, it.medication, it.route, it.dose, it.frequency, it.quantityDuration
                    )
                )
                medicationFormatted.append("\n")
            }
            // An empty medication list leaves the builder empty, so the text is cleared; otherwise
            // the text ends with a trailing newline.
            medicationContentTextView.text = medicationFormatted

            availablePrescriptionSection.getPrescriptionButton.setText(R.string.quick_consult_get_prescription)
            availablePrescriptionSection.getPrescriptionButton.setOnClickListener {
                // The same binding supplies both the patient name and the prescription fields.
                onPrescriptionDeliveryClick(prescriptionUiBinding, prescriptionUiBinding)
            }

            deliveryPrescriptionSection.deliveryAddressContentTextView.text =
                prescriptionUiBinding.deliveryAddress

            // The non-null assertion throws if the collect layout has no view with that id.
            collectPrescriptionSection.collectPrescriptionLayout
                .findViewById<AppCompatTextView>(R.id.closest_pharmacy_button)!!
                .setOnClickListener { onPostcodeSearchClick() }

            collectPrescriptionSection.contactPatientExperienceTeamTextView.setOnClickListener {
                onCollectContactClick()
            }

            deliveryPrescriptionSection.contactPatientExperienceTeamTextView.setOnClickListener {
                onPharmacyContactClick()
            }
            // The pharmacy is shown as trading name, comma, address.
            with(prescriptionUiBinding.requestedPharmacy) {
                collectPrescriptionSection.pharmaciesContentTextView.text =
                    String.format(CHOSEN_PHARMACY_FORMAT, tradingName, address)
            }

            // setting the text for off label medication
            availablePrescriptionSection.offLicenseText.isVisible =
                prescriptionUiBinding.containsOffLabelMedications
            deliveryPrescriptionSection.offLicenseText.isVisible =
                prescriptionUiBinding.containsOffLabelMedications
            collectPrescriptionSection.offLicenseText.isVisible =
                prescriptionUiBinding.containsOffLabelMedications
        }
    }

    //
    // delivery section
    //

    private fun onPharmacyContactClick() {
        onContactPatientExperienceTeamClick.invoke()
        // The callback runs before the browser is opened, so observers see the click even if the
        // link handler fails.
        NavigationManager.openUrlLinkExternally(context, resources.getString(R.string.ePrescription_contact_us_link))
    }

    private fun onPrescriptionDeliveryClick(
        patientBinding: TreatmentRequestPrescriptionUiBinding,
        prescriptionUiBinding: TreatmentRequestPrescriptionUiBinding
    ) {
        val bundle = Bundle()
        // The type is set to null while the other fields are copied from the UI model; it is then
        // converted with the patient's full name.
        val prescription = DcaUnFulfilledPrescription().apply {
            setId(prescriptionUiBinding.id)
            setAppointmentId(prescriptionUiBinding.quickConsultationId)
            setName(prescriptionUiBinding.prescriptionName)
            setIssued(prescriptionUiBinding.dateOfIssue)
            setType(null)
            setStatus(prescriptionUiBinding.status)
            setExpiryDate(prescriptionUiBinding.expiryDate)
            setExpired(prescriptionUiBinding.isExpired)
        }
        bundle.putSerializable("prescription", prescription.toDcaPrescription(patientBinding.patientFullName))
        // quickConsult marks the delivery flow as started from a quick consultation.
        bundle.putBoolean("quickConsult", true)
        NavigationManager.openPrescriptionDeliveryHomeActivity(context, bundle)
    }

    //
    // collect section
    //

    private fun onPostcodeSearchClick() {
        val bundle = Bundle().apply {
            putString("postcode", "")
            putBoolean("shouldOpenPharmacyListFragment", true)
        }
        // The cast requires the view's context to be an Activity; inside a wrapped context it
        // throws a ClassCastException.
        NavigationManager.openPostcodeSearchActivity(context as Activity, null, bundle)
    }

    private fun onCollectContactClick() {
        onContactPatientExperienceTeamClick.invoke()
        // Identical to onPharmacyContactClick, so both contact links behave the same.
        NavigationManager.openUrlLinkExternally(context, resources.getString(R.string.ePrescription_contact_us_link))
    }
}
