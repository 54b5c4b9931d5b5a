/*
 * Holds one patient's display and booking data for the selection list, and gives second names
 * (patientId, fullName, isBookingAllowed, patientAgeInMonths, isUnder18(), isGBPatient()) that
 * read the constructor properties and store nothing. Its view type is worked out from the booking
 * flag, and its selection state is its only mutable field.
 */
package com.syrolio.features.booking.patientselection.ui.model

import com.syrolio.features.booking.patientselection.domain.UnableToBookReasonSchema
import com.syrolio.features.booking.patientselection.ui.adapters.PatientSelectionViewType
import com.syrolio.features.booking.sexatbirth.domain.model.SexAtBirthValue

/**
 * A patient row of the patient selection list, and the patient chosen for the booking.
 * isInternationalPatient holds the patient's GB flag (isGBPatient). itemState is not part of
 * equality.
 */
data class PatientSelectionUiBinding(
    val id: String,
    val name: String,
    val imageUrl: String,
    val description: String,
    val isEnabledForBooking: Boolean,
    @get:JvmName("getIsUnder18")
    val isUnder18: Boolean,
    val unableToBookReason: UnableToBookReasonSchema?,
    val noRegisteredGp: Boolean,
    val categoryText: String,
    val age: Int,
    val sexAtBirth: SexAtBirthValue?,
    val ageInMonths: Int,
    val gender: String,
    val isInternationalPatient: Boolean,
    val dcaReferenceNumber: String
) : PatientSelectionItem {

    val patientId: String
        get() = id

    val fullName: String
        get() = name

    val isBookingAllowed: Boolean
        get() = isEnabledForBooking

    val patientAgeInMonths: Int
        get() = ageInMonths

    /**
     * On the JVM, a Kotlin Boolean property named isUnder18 would get a getter named isUnder18().
     * That getter would clash with this function, so the getter is renamed to getIsUnder18.
     */
    fun isUnder18(): Boolean = isUnder18

    fun isGBPatient(): Boolean = isInternationalPatient

    /**
     * It is computed on each read, so it follows isEnabledForBooking: true gives PATIENT and false
     * gives UNABLE_TO_BOOK.
     */
    override val type: PatientSelectionViewType
        get() = if (isEnabledForBooking) PatientSelectionViewType.PATIENT else PatientSelectionViewType.UNABLE_TO_BOOK

    /**
     * Because it is declared in the body, copy() does not carry it over, so a copy starts
     * NOT_SELECTED even if the source was selected.
     */
    override var itemState: PatientSelectionItemState = PatientSelectionItemState.NOT_SELECTED
}
