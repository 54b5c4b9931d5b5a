/*
 * Finds the file upload answers by the FILE_CHOICE content key and returns true only when at least
 * one exists and none has an empty selection. A null list, or one with no upload questions, gives
 * false.
 */
package com.syrolio.features.booking.triagequestionnaire.usecase

import com.syrolio.features.booking.triagequestionnaire.data.schema.NewTriageQuestionnaireDataSchema
import javax.inject.Inject

class DidUserUploadFilesUseCase @Inject constructor() {

    fun execute(answers: List<NewTriageQuestionnaireDataSchema>?): Boolean {
        val triageFileUploads = answers?.filter {
            it.questionType == TriageQuestionTypes.FILE_CHOICE.content
        }

        if (triageFileUploads.isNullOrEmpty()) {
            return false
        }

        // every file upload question needs at least one chosen file
        if (triageFileUploads.any { it.selectedAnswers.isNullOrEmpty() }) {
            return false
        }

        return true
    }
}
