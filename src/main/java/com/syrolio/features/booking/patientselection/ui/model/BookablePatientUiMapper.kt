/*
 * Turns a domain BookablePatient into the PatientSelectionUiBinding that the selection list shows.
 * fromBookablePatient picks one of three overloads by the runtime type of the patient. The
 * overloads copy the same patient fields and differ only in the description text, the category
 * text and the under-18 flag. All text comes from the string resources of the injected Context.
 */
package com.syrolio.features.booking.patientselection.ui.model

import android.content.Context
import com.syrolio.R
import com.syrolio.extension.empty
import com.syrolio.features.booking.patientselection.domain.BookablePatient
import com.syrolio.features.booking.patientselection.domain.Over18DependantSchema
import com.syrolio.features.booking.patientselection.domain.PrimaryPatientSchema
import com.syrolio.features.booking.patientselection.domain.Under18DependantSchema
import com.syrolio.features.booking.sexatbirth.domain.model.SexAtBirthValue
import javax.inject.Inject

class BookablePatientUiMapper @Inject constructor(
    private val context: Context
) {
    /**
     * The smart cast in each branch sends the call to the matching private overload; a
     * BookablePatient of any other type throws IllegalArgumentException.
     */
    fun fromBookablePatient(bookablePatient: BookablePatient): PatientSelectionUiBinding {
        return when (bookablePatient) {
            is PrimaryPatientSchema -> createPatientUiBinding(bookablePatient)
            is Under18DependantSchema -> createPatientUiBinding(bookablePatient)
            is Over18DependantSchema -> createPatientUiBinding(bookablePatient)
            else -> throw IllegalArgumentException("Argument needs to be a BookablePatient type")
        }
    }

    /**
     * For the primary user, the description is the myself string, the category text is empty and
     * isUnder18 is false. As in the other two overloads, a null profile image becomes an empty
     * imageUrl and sexAtBirth is converted with SexAtBirthValue.byDomainValue.
     */
    private fun createPatientUiBinding(patient: PrimaryPatientSchema): PatientSelectionUiBinding {
        return PatientSelectionUiBinding(
            id = patient.id,
            name = patient.name,
            imageUrl = patient.profileImage ?: "",
            description = context.resources.getString(R.string.patient_selection_myself_text),
            isEnabledForBooking = patient.enableForBooking,
            isUnder18 = false,
            unableToBookReason = patient.unableToBookReason,
            noRegisteredGp = patient.noRegisteredGp,
            categoryText = "",
            age = patient.age,
            sexAtBirth = SexAtBirthValue.byDomainValue(patient.sexAtBirth),
            ageInMonths = patient.ageInMonths,
            gender = patient.gender,
            isInternationalPatient = patient.isGBPatient,
            dcaReferenceNumber = patient.dcaReferenceNumber
        )
    }

    /**
     * For a dependant under 18, the description is the registered-guardian string, the category
     * text is the under-18 string and isUnder18 is true, the only overload that sets it.
     */
    private fun createPatientUiBinding(patient: Under18DependantSchema): PatientSelectionUiBinding {
        return PatientSelectionUiBinding(
            id = patient.id,
            name = patient.name,
            imageUrl = patient.profileImage ?: "",
            description = context.resources.getString(R.string.patient_selection_registered_guardian_text),
            isEnabledForBooking = patient.enableForBooking,
            isUnder18 = true,
            unableToBookReason = patient.unableToBookReason,
            noRegisteredGp = patient.noRegisteredGp,
            categoryText = context.resources.getString(R.string.patient_selection_under_18_text),
            age = patient.age,
            sexAtBirth = SexAtBirthValue.byDomainValue(patient.sexAtBirth),
            ageInMonths = patient.ageInMonths,
            gender = patient.gender,
            isInternationalPatient = patient.isGBPatient,
            dcaReferenceNumber = patient.dcaReferenceNumber
        )
    }

    /**
     * For a dependant 18 or over, the description is empty through String.empty(), the category
     * text is the over-18 string and isUnder18 is false. For example, such a dependant with no
     * profile image gets an empty imageUrl, no description and the over-18 category label.
     */
    private fun createPatientUiBinding(patient: Over18DependantSchema): PatientSelectionUiBinding {
        return PatientSelectionUiBinding(
            id = patient.id,
            name = patient.name,
            imageUrl = patient.profileImage ?: "",
            description = String.empty(),
            isEnabledForBooking = patient.enableForBooking,
            isUnder18 = false,
            unableToBookReason = patient.unableToBookReason,
            noRegisteredGp = patient.noRegisteredGp,
            categoryText = context.resources.getString(R.string.patient_selection_over_18_text),
            age = patient.age,
            sexAtBirth = SexAtBirthValue.byDomainValue(patient.sexAtBirth),
            ageInMonths = patient.ageInMonths,
            gender = patient.gender,
            isInternationalPatient = patient.isGBPatient,
            dcaReferenceNumber = patient.dcaReferenceNumber
        )
    }
}
