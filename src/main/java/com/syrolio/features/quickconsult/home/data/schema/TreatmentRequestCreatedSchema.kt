package com.syrolio.features.quickconsult.home.data.schema

/**
 * The answer to a submitted treatment request: its id (the QIK id shown to the patient and read
 * back by the details screen) and its reference.
 */
data class TreatmentRequestCreatedSchema(
    val id: String,
    val referenceNumber: String,
)
