package com.syrolio.features.quickconsult.home.data.schema

/**
 * The answer to a submitted treatment request: its reference (the QIK id shown to the patient).
 */
data class TreatmentRequestCreatedSchema(
    val referenceNumber: String,
)
