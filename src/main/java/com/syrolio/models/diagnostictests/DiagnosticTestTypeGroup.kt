/*
 * Groups test subgroups under a title for one test type, whose name can be reassigned after
 * construction.
 */
package com.syrolio.models.diagnostictests

import java.io.Serializable

data class DiagnosticTestTypeGroup(
    val title: String,
    var testTypeName: String,
    val diagnosticTestTypeSubgroups: List<DiagnosticTestTypeSubgroup>
) : Serializable
