/*
 * Holds the list of triage questions together with a DMN file version string.
 */
package com.syrolio.features.booking.triagequestionnaire.data.schema

data class TriageSchema(
    val triageQuestions: List<TriageQuestionSchema>,
    val dmnFileVersion: String,
)
