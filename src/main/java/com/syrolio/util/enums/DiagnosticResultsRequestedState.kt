/*
 * States of requested diagnostic results, each with its display string.
 */
package com.syrolio.util.enums

enum class DiagnosticResultsRequestedState(val state: String) {
    UNKNOWN("Unknown"),
    RECEIVED("Received"),
    PUBLISHED("Published")
}
