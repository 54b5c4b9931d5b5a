/*
 * Turns the bookable-patients response into one flat list, either as domain BookablePatient values
 * or as legacy DcaBookablePatient objects. Both public methods use the same order: the primary
 * patient first, then under-18 dependants, then over-18 dependants. With no dependants, each
 * returns a one-element list holding only the primary patient.
 */
package com.syrolio.features.booking.patientselection.data

import com.syrolio.features.booking.patientselection.domain.BookablePatient
import com.syrolio.features.booking.patientselection.domain.Over18DependantSchema
import com.syrolio.features.booking.patientselection.domain.PrimaryPatientSchema
import com.syrolio.features.booking.patientselection.domain.Under18DependantSchema
import com.syrolio.webservice.entities.DcaBookablePatient

object BookablePatientSchemaMapper {
    /**
     * The three schema types are put straight into a List<BookablePatient>, so each must already
     * be a BookablePatient, and no conversion happens here.
     */
    fun fromApiToDomain(apiResponse: BookablePatientsSchema): List<BookablePatient> {
        return listOf(
                listOf(apiResponse.primaryPatient),
                apiResponse.under18Dependents,
                apiResponse.over18Dependents
        ).flatten()
    }

    // Arguments: id, name, enabled for booking, is dependent, primary DCA reference
    private fun fromPrimaryPatientToLegacy(patient: PrimaryPatientSchema): DcaBookablePatient {
        // The primary patient is always enabled for booking, is never a dependant, and is the only
        // one given a DCA reference.
        return DcaBookablePatient(
                patient.id,
                patient.name,
                true,
                false,
                patient.dcaReferenceNumber
        )
    }

    /**
     * An under-18 dependant keeps its own booking flag and is the only kind marked as dependent.
     */
    private fun fromUnder18PatientToLegacy(patient: Under18DependantSchema): DcaBookablePatient {
        return DcaBookablePatient(
                patient.id,
                patient.name,
                patient.enableForBooking,
                true,
                null
        )
    }

    /**
     * An over-18 dependant is marked not dependent, like the primary, so it differs from the
     * primary only by its own booking flag and a null reference.
     */
    private fun fromOver18PatientToLegacy(patient: Over18DependantSchema): DcaBookablePatient {
        return DcaBookablePatient(
                patient.id,
                patient.name,
                patient.enableForBooking,
                false,
                null
        )
    }

    /**
     * The order matches fromApiToDomain, so index n names the same patient in both lists.
     */
    fun fromApiToLegacyDomain(apiResponse: BookablePatientsSchema): List<DcaBookablePatient> {
        return listOf(
                listOf(fromPrimaryPatientToLegacy(apiResponse.primaryPatient)),
                apiResponse.under18Dependents.map { fromUnder18PatientToLegacy(it) },
                apiResponse.over18Dependents.map { fromOver18PatientToLegacy(it) }
        ).flatten()
    }
}
