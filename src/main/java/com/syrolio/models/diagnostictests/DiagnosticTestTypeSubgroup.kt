/*
 * Holds test names and documents in mutable lists that can change after construction; Serializable
 * like its documents.
 */
package com.syrolio.models.diagnostictests

import java.io.Serializable

data class DiagnosticTestTypeSubgroup(
    val id: String,
    val names: MutableList<String>,
    val documents: MutableList<DiagnosticTestDocument>
) : Serializable
