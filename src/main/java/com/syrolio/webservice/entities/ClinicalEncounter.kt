/*
 * Identifies a clinical encounter by its id and start date.
 */
package com.syrolio.webservice.entities

data class ClinicalEncounter(val id: String, val startDate: String)
