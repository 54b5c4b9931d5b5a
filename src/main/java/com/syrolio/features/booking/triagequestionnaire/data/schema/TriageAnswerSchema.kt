package com.syrolio.features.booking.triagequestionnaire.data.schema

import java.io.Serializable

/**
 * The answers a triage question offers, and for file-upload questions the accepted file formats.
 */
data class TriageAnswerSchema(
    val selectAnswers: List<TriageSelectAnswerSchema>?,
    val fileFormats: List<String>?
) : Serializable
