package com.syrolio.webservice.entities

/** A triage question asked for a health concern. */
data class DcaTriageQuestion(
    val id: String,
    val questionText: String,
    val questionType: String
)
