package com.syrolio.features.booking.triagequestionnaire.data.schema

import java.io.File

/**
 * One selected answer stored with a booking. The warning message is held (and sent) as
 * warningMessageText. The local file is not sent.
 */
class NewTriageSelectAnswerSchema(
    val answer: String,
    warningMessage: String?,
    val healthConcernText: String?,
    val originalFileName: String?,
    @Transient val files: File?
) {
    val warningMessageText: String? = warningMessage
}
