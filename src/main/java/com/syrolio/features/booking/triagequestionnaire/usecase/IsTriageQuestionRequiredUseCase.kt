/*
 * Returns the required flag of the first answer whose question type equals the given key, so later
 * answers of the same type are ignored. A null list or no match gives false.
 */
package com.syrolio.features.booking.triagequestionnaire.usecase

import com.syrolio.features.booking.triagequestionnaire.data.schema.NewTriageQuestionnaireDataSchema
import javax.inject.Inject

class IsTriageQuestionRequiredUseCase @Inject constructor() {

    operator fun invoke(
        answers: List<NewTriageQuestionnaireDataSchema>?,
        questionType: String
    ): Boolean {
        if (answers == null) {
            return false
        }

        return answers.firstOrNull { it.questionType == questionType }?.required ?: false
    }
}
