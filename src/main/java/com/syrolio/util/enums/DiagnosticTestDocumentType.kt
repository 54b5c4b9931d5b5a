/*
 * Diagnostic test document kinds, each mapped to its string type value.
 */
package com.syrolio.util.enums

enum class DiagnosticTestDocumentType(val type: String) {
    PDF("File"),
    HL7("Data"),
    IMAGE("ImagingExternal"),
    UNKNOWN("Unknown")
}
