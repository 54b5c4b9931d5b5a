/*
 * Holds the primary patient's details as a data class implementing BookablePatient.
 */
package com.syrolio.features.booking.patientselection.domain

import com.syrolio.util.enums.AgeGroup

/**
 * This class differs from Over18DependantSchema only by adding ageGroup, and neither ageGroup nor
 * noRegisteredGp belongs to BookablePatient, so callers must match on this type to read them.
 */
data class PrimaryPatientSchema(
    override val id: String,
    override val name: String,
    override val profileImage: String?,
    override val enableForBooking: Boolean,
    override val unableToBookReason: UnableToBookReasonSchema?,
    override val dcaReferenceNumber: String,
    val noRegisteredGp: Boolean,
    val ageGroup: AgeGroup,
    override val age: Int,
    override val gender: String,
    override val sexAtBirth: String?,
    override val ageInMonths: Int,
    override val isGBPatient: Boolean
) : BookablePatient
