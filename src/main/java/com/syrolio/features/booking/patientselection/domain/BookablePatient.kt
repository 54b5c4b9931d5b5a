package com.syrolio.features.booking.patientselection.domain

/**
 * A patient the user may book for: the user, or one of their dependants.
 */
interface BookablePatient {
    val id: String
    val name: String
    val profileImage: String?
    val enableForBooking: Boolean
    val unableToBookReason: UnableToBookReasonSchema?
    val dcaReferenceNumber: String
    val age: Int
    val gender: String
    val sexAtBirth: String?
    val ageInMonths: Int
    val isGBPatient: Boolean
}
