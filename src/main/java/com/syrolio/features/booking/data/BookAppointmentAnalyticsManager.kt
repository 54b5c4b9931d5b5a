/*
 * Sends each step of the booking journey to Amplitude as one event. Every public method passes a
 * name and key-value pairs to send, which turns every value into a string and hands the event to
 * AmplitudeManager. Event names are PREFIX followed by a phrase, so startBookingJourney sends
 * "patient - booking - started booking process". The methods with property objects copy each field
 * into its own key.
 */
package com.syrolio.features.booking.data

import com.syrolio.analytics.amplitude.AmplitudeEvent
import com.syrolio.analytics.amplitude.AmplitudeManager
import javax.inject.Inject

/**
 * Sends the booking journey events to Amplitude.
 */
class BookAppointmentAnalyticsManager @Inject constructor(
    private val amplitudeManager: AmplitudeManager
) : BookAppointmentAnalyticsService {

    /**
     * Each value becomes its toString(), and null becomes an empty string, so a null patientId is
     * sent as "" and true is sent as "true".
     */
    private fun send(eventName: String, vararg properties: Pair<String, Any?>) {
        val event = AmplitudeEvent(eventName)
        // Pairs are added in argument order; a repeated key is passed to addProperty again.
        properties.forEach { (key, value) -> event.addProperty(key, value?.toString().orEmpty()) }
        amplitudeManager.sendEventToAmplitude(event)
    }

    override fun startBookingJourney(startedBookingFrom: String) =
        send("$PREFIX started booking process", "started_booking_from" to startedBookingFrom)

    override fun beforeYouBookContinueClicked() = send("$PREFIX before you book - continue")

    /**
     * Both booleans are sent as the strings "true" or "false".
     */
    override fun patientSelectionContinueClicked(patientId: String?, isBookingAllowed: Boolean, isUnder18: Boolean) =
        send(
            "$PREFIX selected patient",
            "patient_id" to patientId,
            "is_booking_allowed" to isBookingAllowed,
            "is_under_18" to isUnder18
        )

    override fun whoCanYouBookFor() = send("$PREFIX who can you book for")

    override fun nonResidentDialogShown() = send("$PREFIX non resident pop-up displayed")

    override fun nonResidentDialogExited() = send("$PREFIX non resident pop-up exited")

    override fun PAYGDialogShown() = send("$PREFIX pay as you go pop-up displayed")

    override fun PAYGDialogExited() = send("$PREFIX pay as you go pop-up exited")

    override fun additionalInformation() = send("$PREFIX displayed additional information")

    override fun selectedCategory(category: String) = send("$PREFIX selected category", "category" to category)

    /**
     * The concern is sent under the key referral_type, matching the triage and confirmation
     * events.
     */
    override fun selectedConcern(concern: String) = send("$PREFIX selected concern", "referral_type" to concern)

    override fun displayEmergenciesGuidance() = send("$PREFIX displayed emergencies guidance")

    override fun emergencyAppointmentGuardRail() = send("$PREFIX emergency appointment guard rail")

    override fun displayAttachFileGuidance() = send("$PREFIX displayed attach file guidance")

    override fun clickedFileUpload() = send("$PREFIX clicked file upload")

    /**
     * Numbers such as the document count become strings like "3", not numeric properties.
     */
    override fun completedTriage(properties: BookAppointmentAnalyticsService.CompletedTriageAnalyticsProperties) = with(properties) {
        send(
            "$PREFIX completed triage",
            "is_document_uploaded" to isDocumentUploaded,
            "number_of_documents_uploaded" to numberOfDocumentUploaded,
            "emergency_appointment_guard_rail_shown" to emergencyAppointmentGuardRailShown,
            "number_of_docs_guard_rail_shown" to numberOfDocsGuardRailShown,
            "category" to category,
            "referral_type" to referralType,
            "summary_entered" to summaryEntered,
            "length_summary_characters" to lengthSummaryCharacters
        )
    }

    override fun editSlotSelection() = send("$PREFIX edited slot selection")

    /**
     * Timezone is sent under the key timezone from timezoneName; null fields arrive as empty
     * strings.
     */
    override fun bookedAppointmentSuccessfully(properties: BookAppointmentAnalyticsService.SuccessfullyBookedAppointmentProperties) = with(properties) {
        send(
            "$PREFIX booked appointment successfully",
            "appointment_type" to appointmentType,
            "country_location" to countryLocation,
            "timezone" to timezoneName,
            "clinician_type" to clinicianType,
            "clinician_subtype" to clinicianSubtype,
            "clinician_gender" to clinicianGenderValue,
            "clinician_name" to clinicianNameValue,
            "appointment_time_type" to appointmentTimeType
        )
    }

    /**
     * Amounts are sent as their toString() text, so their format comes from the field types.
     */
    override fun completedPayment(properties: BookAppointmentAnalyticsService.CompletedPaymentProperties) = with(properties) {
        send(
            "$PREFIX completed payment",
            "total_dollars" to totalDollars,
            "voucher_applied" to voucherApplied,
            "voucher_amount" to voucherAmount
        )
    }

    /**
     * The largest event: the appointment, clinician, triage and payment details are sent together,
     * each under its own key.
     */
    override fun displayedAppointmentConfirmation(properties: BookAppointmentAnalyticsService.AppointmentConfirmationProperties) = with(properties) {
        send(
            "$PREFIX displayed appointment confirmation",
            "appointment_type" to appointmentType,
            "country_location" to countryLocation,
            "timezone" to timezoneName,
            "clinician_type" to clinicianType,
            "clinician_subtype" to clinicianSubtype,
            "clinician_gender" to clinicianGenderValue,
            "appointment_time_type" to appointmentTimeType,
            "duration" to duration,
            "appointment_overlap_detected" to appointmentOverlapDetected,
            "doctor_profile_name" to doctorProfileName,
            "is_document_uploaded" to isDocumentUploaded,
            "number_of_documents_uploaded" to numberOfDocsUploaded,
            "number_of_docs_guard_rail_shown" to numberOfDocsGuardRailShown,
            "category" to category,
            "referral_type" to referralType,
            "summary_entered" to summaryEntered,
            "length_summary_characters" to lengthSummaryCharacters,
            "total_paid" to totalPaidText,
            "total_voucher_amount" to totalVoucherAmount,
            "voucher_applied" to voucherApplied,
            "has_payment_info" to hasPaymentInfo
        )
    }

    override fun exitsBookingJourney(pageExited: String) =
        send("$PREFIX exited booking journey", "page_exited" to pageExited)

    private companion object {
        // Ends with "-", and the templates add a space, giving "patient - booking - " before each
        // phrase.
        const val PREFIX = "patient - booking -"
    }
}
