/*
 * Gson-mapped response listing the primary patient and both age groups of dependants, which
 * BookablePatientSchemaMapper flattens.
 */
package com.syrolio.features.booking.patientselection.data

import com.syrolio.features.booking.patientselection.domain.Over18DependantSchema
import com.syrolio.features.booking.patientselection.domain.PrimaryPatientSchema
import com.syrolio.features.booking.patientselection.domain.Under18DependantSchema
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "primary" fills primaryPatient; the two list fields have no annotation, so their
 * keys follow Gson's field naming.
 */
data class BookablePatientsSchema(
        @SerializedName("primary")
        val primaryPatient: PrimaryPatientSchema,
        val under18Dependents: List<Under18DependantSchema>,
        val over18Dependents: List<Over18DependantSchema>
)
