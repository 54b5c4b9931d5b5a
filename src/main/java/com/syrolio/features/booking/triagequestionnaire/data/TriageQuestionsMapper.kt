/*
 * Turns the triage questions response into a tree of domain questions, and turns collected answers
 * into the rows sent for a service recommendation. Each question and nested subquestion gets a
 * fresh random UUID, so mapping the same schema twice gives different ids. Subquestions record
 * their parent's text and their triggering answer, recursively to any depth.
 */
package com.syrolio.features.booking.triagequestionnaire.data

import com.syrolio.features.booking.triagequestionnaire.TriageAnswerProvider
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageSubQuestion
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageTopLevelQuestion
import com.syrolio.features.booking.triagequestionnaire.data.schema.ServiceRecommendationAnswerSchema
import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageQuestionSchema
import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageSchema
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageQuestionTypes
import java.util.UUID
import javax.inject.Inject

class TriageQuestionsMapper @Inject constructor() {
    /**
     * Keeps the server's order of top-level questions and maps each one through the
     * single-question overload.
     */
    fun mapToDomain(schema: TriageSchema): List<TriageTopLevelQuestion> =
        schema.triageQuestions.map { question ->
            mapToDomain(question)
        }

    /**
     * The question type string is resolved with TriageQuestionTypes.fromValue. A null subquestion
     * list stays null and does not become empty.
     */
    fun mapToDomain(schema: TriageQuestionSchema) =
        TriageTopLevelQuestion(
            questionText = schema.questionText,
            questionType = TriageQuestionTypes.fromValue(schema.questionType),
            triggeringAnswer = schema.triggeringAnswer,
            answer = schema.answer,
            subquestions = schema.subquestions.mapToSubQuestionDomain(schema.questionText),
            required = schema.required,
            questionId = UUID.randomUUID().toString()
        )

    /**
     * Answers are filtered by the raw type string, not by the enum. For example, three answers
     * with one file choice yield two rows. Each selected answer is reduced to its answer value,
     * and null selectedAnswers stays null.
     */
    fun mapToDomain(answers: List<TriageAnswerProvider.Data>) = answers
        .filter {
            it.questionType != TriageQuestionTypes.FILE_CHOICE.content
        }.map {
            ServiceRecommendationAnswerSchema(
                questionText = it.questionText,
                parentQuestionText = it.parentQuestionText,
                selectedAnswers = it.selectedAnswers?.map { selectedAnswer ->
                    selectedAnswer.answer
                },
                possibleAnswers = it.possibleAnswers,
                questionType = it.questionType
            )
        }

    /**
     * Each level passes its own questionText to its children, so a depth-two child names its
     * direct parent, not the top question. This builds the same question shape as the
     * single-question mapper, so a field change must be made in both places.
     */
    private fun List<TriageQuestionSchema>?.mapToSubQuestionDomain(parentQuestionText: String): List<TriageSubQuestion>? {
        return this?.map {
            TriageSubQuestion(
                parentQuestionText = parentQuestionText,
                triggeringAnswer = it.triggeringAnswer,
                question = TriageTopLevelQuestion(
                    questionText = it.questionText,
                    questionType = TriageQuestionTypes.fromValue(it.questionType),
                    triggeringAnswer = it.triggeringAnswer,
                    answer = it.answer,
                    subquestions = it.subquestions.mapToSubQuestionDomain(it.questionText),
                    required = it.required,
                    questionId = UUID.randomUUID().toString()
                )
            )
        }
    }
}
