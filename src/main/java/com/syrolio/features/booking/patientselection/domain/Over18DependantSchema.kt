/*
 * Holds one dependant's patient details as an immutable data class usable wherever a
 * BookablePatient is expected.
 */
package com.syrolio.features.booking.patientselection.domain

/**
 * Only noRegisteredGp lacks override, so it is not a BookablePatient member and is reachable only
 * through this type.
 */
data class Over18DependantSchema(
    override val id: String,
    override val name: String,
    override val profileImage: String?,
    override val enableForBooking: Boolean,
    override val unableToBookReason: UnableToBookReasonSchema?,
    override val dcaReferenceNumber: String,
    val noRegisteredGp: Boolean,
    override val age: Int,
    override val gender: String,
    override val sexAtBirth: String?,
    override val ageInMonths: Int,
    override val isGBPatient: Boolean
) : BookablePatient
