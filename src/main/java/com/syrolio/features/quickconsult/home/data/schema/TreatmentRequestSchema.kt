/*
 * Carries one treatment request as plain strings; nothing here parses or validates them.
 */
package com.syrolio.features.quickconsult.home.data.schema

data class TreatmentRequestSchema(
    val combinedStatus: String,
    val id: String,
    val referenceNumber: String,
    val createdOn: String,
    val pathwayId: String,
    val name: String,
)
