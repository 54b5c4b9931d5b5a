/*
 * Holds one result document of a test, found by id and url; its received date stays a plain
 * string.
 */
package com.syrolio.models.diagnostictests

import com.syrolio.util.enums.DiagnosticTestDocumentType

import java.io.Serializable

data class DiagnosticTestDocument (
    val type: DiagnosticTestDocumentType,
    val documentId: String,
    val url: String,
    val resultReceivedOn: String
) : Serializable
