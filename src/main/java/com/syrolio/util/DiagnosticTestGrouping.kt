/*
 * Groups diagnostic tests into lists and builds the display group for one list. One grouping uses
 * the test type name; the other uses the order time cut to the hour. getDiagnosticTestTypeGroup
 * takes its date label and type name from the first test. Radiology tests, matched ignoring case,
 * each get their own subgroup. Other tests are merged by shared documents in
 * createListOfSubgroups.
 */
package com.syrolio.util

import com.syrolio.models.diagnostictests.DiagnosticTest
import com.syrolio.models.diagnostictests.DiagnosticTestGroup
import com.syrolio.models.diagnostictests.DiagnosticTestTypeGroup
import com.syrolio.models.diagnostictests.DiagnosticTestTypeSubgroup
import java.util.Calendar
import javax.inject.Inject

class DiagnosticTestGrouping @Inject constructor() {
    fun groupBySameDiagnosticTestTypeName(diagnosticTests: List<DiagnosticTest>): List<DiagnosticTestGroup> {
        return diagnosticTests.groupBy { it.testTypeName }
            .map { DiagnosticTestGroup(it.value) }
    }

    fun groupBySameOrderedAtDate(diagnosticTests: List<DiagnosticTest>): List<DiagnosticTestGroup> {
        // Truncating to Calendar.HOUR zeroes minutes, seconds and milliseconds, so tests ordered
        // at 10:05 and 10:55 on the same day share a group, while 11:00 starts a new one; groups
        // come out in the order their keys are first seen.
        return diagnosticTests.groupBy { org.apache.commons.lang3.time.DateUtils.truncate(it.orderedAt, Calendar.HOUR) }
            .map { DiagnosticTestGroup(it.value) }
    }

    fun getDiagnosticTestTypeGroup(diagnosticTests: List<DiagnosticTest>): DiagnosticTestTypeGroup {
        // first() throws on an empty list, so callers must pass a non-empty list, such as the
        // value of one group from the methods above.
        val orderedAt = diagnosticTests.first().orderedAt
        val testTypeName = diagnosticTests.first().testTypeName

        val listOfSubgroups = if(testTypeName.equals("radiology", ignoreCase = true)){
            diagnosticTests.map {
                DiagnosticTestTypeSubgroup(id = it.id, names = mutableListOf(it.testName), documents = it.diagnosticTestDocuments.toMutableList())
            }
        }else{
            createListOfSubgroups(diagnosticTests)
        }

        return DiagnosticTestTypeGroup(DateUtils.getStringWithPatternEDMmmYyyy(orderedAt), testTypeName, listOfSubgroups)
    }

    private fun createListOfSubgroups(diagnosticTests: List<DiagnosticTest>): MutableList<DiagnosticTestTypeSubgroup> {
        val result = mutableListOf<DiagnosticTestTypeSubgroup>()
        diagnosticTests.forEach { test ->
            val subgroup =
                result.find { subgroup -> subgroup.documents.intersect(test.diagnosticTestDocuments).isNotEmpty() }
            if (subgroup != null) {
                subgroup.names.add(test.testName)
                // The union keeps the subgroup's documents first and adds the new ones without
                // duplicates; for example, [d1] and [d1, d2] become [d1, d2], with both names
                // kept. The list is then refilled in place.
                val newDocuments = (subgroup.documents union test.diagnosticTestDocuments).toList()
                subgroup.documents.clear()
                subgroup.documents.addAll(newDocuments)
            } else {
                result.add(
                    DiagnosticTestTypeSubgroup(
                        id = test.id,
                        names = mutableListOf(test.testName),
                        documents = test.diagnosticTestDocuments.toMutableList()
                    )
                )
            }
        }
        return result
    }
}
