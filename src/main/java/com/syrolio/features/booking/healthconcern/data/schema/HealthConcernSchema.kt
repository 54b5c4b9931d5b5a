/*
 * Holds a health concern's name and an optional, nullable description.
 */
package com.syrolio.features.booking.healthconcern.data.schema

data class HealthConcernSchema(val name: String, val description: String?)
