/*
 * Wraps a list of diagnostic tests as one group.
 */
package com.syrolio.models.diagnostictests

data class DiagnosticTestGroup(
        val diagnosticTests: List<DiagnosticTest>
)
