/*
 * Converts a diagnostic test group into a list-row model that holds the formatted order date of
 * its first test, the name of every test and a mutable selection flag; toString joins the names
 * with commas.
 */
package com.syrolio.presentation.entity

import com.syrolio.models.diagnostictests.DiagnosticTestGroup
import com.syrolio.util.DateUtils

data class DiagnosticTestGroupUiBinding(
    val orderedAt: String,
    val tests: List<String>,
    var isSelected: Boolean = false
) {
    companion object {
        @JvmStatic
        fun fromDiagnosticTestGroup(diagnosticTestGroup: DiagnosticTestGroup): DiagnosticTestGroupUiBinding {
            // The group's date comes from its first test alone, and first() throws if the group
            // has no tests.
            val orderedAt = diagnosticTestGroup.diagnosticTests.first().orderedAt
            val tests = diagnosticTestGroup.diagnosticTests.map { it.testName }

            return DiagnosticTestGroupUiBinding(
                orderedAt = DateUtils.getStringWithPatternEDMmmYyyy(orderedAt),
                tests = tests
            )
        }
    }

    override fun toString(): String {
        return tests.joinToString()
    }
}
