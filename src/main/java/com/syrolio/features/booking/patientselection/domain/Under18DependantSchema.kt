/*
 * Holds one under-18 dependant as a BookablePatient; noRegisteredGp is its only field that is not
 * an override of that interface.
 */
package com.syrolio.features.booking.patientselection.domain

data class Under18DependantSchema(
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
