package com.syrolio.webservice.entities

/**
 * A diagnostic test ordered for the patient, with the result documents received so far.
 */
data class DiagnosticTestSchema(
    val id: String?,
    val parentResultId: String?,
    val patientId: String?,
    val testName: String?,
    val orderedAt: String?,
    val testTypeName: String?,
    val documents: List<DocumentSchema>?
) {
    data class DocumentSchema(
        val type: String?,
        val documentId: String?,
        val url: String?,
        val resultReceivedOn: String?
    )
}
