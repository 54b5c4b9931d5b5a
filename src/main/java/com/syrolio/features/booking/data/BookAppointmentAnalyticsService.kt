/*
 * Declares one call per tracked step of the booking journey, from its start through patient
 * selection, the resident and PAYG dialogs, category, concern and triage, slot editing, booking,
 * payment and confirmation, up to exit. Most calls take nothing or a single string. Calls that
 * report several values take one of the nested property classes, which are built by the caller and
 * passed in whole.
 */
package com.syrolio.features.booking.data

/**
 * Analytics events of the booking journey.
 */
interface BookAppointmentAnalyticsService {

    /**
     * The entry point arrives as free text, and the interface sets no allowed values for it.
     */
    fun startBookingJourney(startedBookingFrom: String)
    fun beforeYouBookContinueClicked()
    /**
     * The patient id is nullable, so this event can be sent with no patient id at all, alongside
     * the two booking flags.
     */
    fun patientSelectionContinueClicked(patientId: String?, isBookingAllowed: Boolean, isUnder18: Boolean)
    fun whoCanYouBookFor()
    fun nonResidentDialogShown()
    fun nonResidentDialogExited()
    fun PAYGDialogShown()
    fun PAYGDialogExited()
    fun additionalInformation()
    fun selectedCategory(category: String)
    fun selectedConcern(concern: String)
    fun displayEmergenciesGuidance()
    fun emergencyAppointmentGuardRail()
    fun displayAttachFileGuidance()
    fun clickedFileUpload()
    /**
     * All triage values go in one object, so the call site has to gather the document, guard-rail,
     * category and summary details before reporting.
     */
    fun completedTriage(properties: CompletedTriageAnalyticsProperties)
    fun editSlotSelection()
    fun bookedAppointmentSuccessfully(properties: SuccessfullyBookedAppointmentProperties)
    fun completedPayment(properties: CompletedPaymentProperties)
    fun displayedAppointmentConfirmation(properties: AppointmentConfirmationProperties)
    /**
     * The exited page is a plain string, and its values are up to each caller.
     */
    fun exitsBookingJourney(pageExited: String)

    /**
     * Yes/no fields are typed as String while counts are Int, so the text of each flag comes from
     * whoever builds this.
     */
    data class CompletedTriageAnalyticsProperties(
        val isDocumentUploaded: String,
        val numberOfDocumentUploaded: Int,
        val emergencyAppointmentGuardRailShown: String,
        val numberOfDocsGuardRailShown: String,
        val category: String,
        val referralType: String,
        val summaryEntered: String,
        val lengthSummaryCharacters: Int
    )

    /**
     * countryLocation is the only field here that may be null. This is the only shown property
     * class that carries the clinician's name.
     */
    data class SuccessfullyBookedAppointmentProperties(
        val appointmentType: String,
        val countryLocation: String?,
        val timezoneName: String,
        val clinicianType: String,
        val clinicianSubtype: String,
        val clinicianGenderValue: String,
        val clinicianNameValue: String,
        val appointmentTimeType: String
    )

    /**
     * All three values are Strings, so totals and voucher amounts reach analytics as text rather
     * than as numbers.
     */
    data class CompletedPaymentProperties(
        val totalDollars: String,
        val voucherApplied: String,
        val voucherAmount: String
    )

    /**
     * Filled step by step during the journey and sent once the confirmation screen is shown.
     */
    data class AppointmentConfirmationProperties(
        val appointmentType: String? = null,
        val countryLocation: String? = null,
        val timezoneName: String? = null,
        val clinicianType: String? = null,
        val clinicianSubtype: String? = null,
        val clinicianGenderValue: String? = null,
        val appointmentTimeType: String? = null,
        val duration: String? = null,
        val appointmentOverlapDetected: String = "false",
        val doctorProfileName: String? = null,
        val isDocumentUploaded: String? = null,
        val numberOfDocsUploaded: Int = 0,
        val numberOfDocsGuardRailShown: String? = null,
        val category: String? = null,
        val referralType: String? = null,
        val summaryEntered: String? = null,
        val lengthSummaryCharacters: Int = 0,
        val totalPaidText: String? = null,
        val totalVoucherAmount: Int = 0,
        val voucherApplied: String = "false",
        val hasPaymentInfo: String = "false"
    )
}
