package com.syrolio.util

import com.syrolio.models.diagnostictests.DiagnosticTest
import com.syrolio.models.diagnostictests.DiagnosticTestGroup
import com.syrolio.models.diagnostictests.DiagnosticTestTypeGroup
import javax.inject.Inject

/**
 * Orders and groups diagnostic tests for the medical history and appointment screens.
 */
class DiagnosticTestSorterAndGrouping @Inject constructor(
    private val grouping: DiagnosticTestGrouping
) {

    /**
     * Groups of tests ordered in the same hour, newest first; tests without a date come last.
     */
    fun getDiagnosticTestsGroupedBySameDescendingOrderedAtDate(diagnosticTests: List<DiagnosticTest>): List<DiagnosticTestGroup> =
        grouping.groupBySameOrderedAtDate(diagnosticTests.sortedByDescending { it.orderedAt })

    /**
     * One group per test type, in the order the types first appear.
     */
    fun getDiagnosticTestTypeGroups(diagnosticTests: List<DiagnosticTest>): List<DiagnosticTestTypeGroup> =
        grouping.groupBySameDiagnosticTestTypeName(diagnosticTests)
            .map { grouping.getDiagnosticTestTypeGroup(it.diagnosticTests) }
}
