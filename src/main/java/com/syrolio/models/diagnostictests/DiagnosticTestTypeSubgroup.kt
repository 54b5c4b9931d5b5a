package com.syrolio.models.diagnostictests

import java.io.Serializable

/**
 * Serializes only if the runtime lists do too. DiagnosticTestDocument elements are Serializable.
 */
data class DiagnosticTestTypeSubgroup(
    val testId: String,
    val names: List<String>,
    val documents: List<DiagnosticTestDocument>
) : Serializable
