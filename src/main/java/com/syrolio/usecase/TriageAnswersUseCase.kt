/*
 * Builds review models from the stored triage answers for one questionnaire id. Each answer record
 * becomes two questions of the same type, one listing the possible answers and one listing the
 * answers that were selected, and each question gets a fresh random id. Records whose fragment
 * matches the file-choice fragment are removed after mapping.
 */
package com.syrolio.usecase

import com.syrolio.extension.empty
import com.syrolio.features.booking.triagequestionnaire.data.TriageQuestionnaireRepository
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageTopLevelQuestion
import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageAnswerSchema
import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageSelectAnswerSchema
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageQuestionTypes
import com.syrolio.models.AppointmentInfoQuestionUiModel
import java.io.File
import java.util.UUID
import javax.inject.Inject

class TriageAnswersUseCase @Inject constructor(private val triageQuestionnaireRepository: TriageQuestionnaireRepository) {

    /**
     * A null repository result or a null answers list yields an empty list.
     */
    suspend fun execute(triageQuestionsId: String): List<AppointmentInfoQuestionUiModel> =
            triageQuestionnaireRepository.getTriageAnswers(triageQuestionsId)?.answers.orEmpty().map { question ->
                val questionFragment = TriageQuestionTypes.fromValue(question.questionType).fragment

                with(question) {
                    // Only the answer text is set for each possible answer, and the File has an
                    // empty path. A null possibleAnswers stays null in the schema.
                    val uiModel = TriageTopLevelQuestion(
                            questionText,
                            null,
                            null,
                            TriageQuestionTypes.fromValue(questionType),
                            TriageAnswerSchema(possibleAnswers?.map {
                                TriageSelectAnswerSchema(it, null, null, null, File(String.empty()))
                            }, listOf()),
                            required,
                            UUID.randomUUID().toString())

                    val data = TriageTopLevelQuestion(
                            questionText,
                            null,
                            null,
                            TriageQuestionTypes.fromValue(questionType),
                            TriageAnswerSchema(selectedAnswers?.map {
                                // Selected answers keep their warning, health concern and original
                                // file name. An empty warning string is stored as null.
                                TriageSelectAnswerSchema(
                                        it.answer,
                                        if (it.warningMessageText.isNullOrEmpty()) null else it.warningMessageText,
                                        it.healthConcernText,
                                        it.originalFileName,
                                        File(String.empty())
                                )
                            }, listOf()),
                            required,
                            UUID.randomUUID().toString())

                    // The fragment class set here is what the final filter compares against
                    // FILE_CHOICE.
                    AppointmentInfoQuestionUiModel(questionFragment, uiModel, data)
                }
            }.filter { it.fragmentClass != TriageQuestionTypes.FILE_CHOICE.fragment }
}
