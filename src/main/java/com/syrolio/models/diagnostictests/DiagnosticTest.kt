/*
 * Holds one diagnostic test for a patient, linked to its parent result, with its documents;
 * orderedAt may be null.
 */
package com.syrolio.models.diagnostictests

import java.util.Date

data class DiagnosticTest(
    val id: String,
    val parentResultId: String,
    val patientId: String,
    val testName: String,
    val orderedAt: Date?,
    val testTypeName: String,
    val diagnosticTestDocuments: List<DiagnosticTestDocument>
)
