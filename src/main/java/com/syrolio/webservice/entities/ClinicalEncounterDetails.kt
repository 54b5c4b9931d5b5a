/*
 * The reason for an encounter, plus the appointment it belongs to.
 */
package com.syrolio.webservice.entities

data class ClinicalEncounterDetails(
    val reasonAsString: String?,
    val reasonText: String?,
    val parentAppointmentId: String,
    val parentAppointmentStartTime: String
)
