/*
 * Decides whether one sub-question is shown after an answer is picked, treating the question's
 * last answer as exclusive. Picking it hides that question's other sub-questions, and picking any
 * other answer hides the sub-question tied to the last answer. Sub-questions of the picked answer
 * toggle, while the last answer's own sub-question stays shown when picked again. Sub-questions of
 * other questions keep their state.
 */
package com.syrolio.features.quickconsult.pathways.ui.usecase.question_visibility

import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.domain.SubQuestion
import javax.inject.Inject

class DecideMultiChoiceCombinedVisibility @Inject constructor() : DecideSubQuestionVisibility {

    override fun execute(
        selectedText: String,
        selectedQuestion: Question,
        subQuestion: SubQuestion,
        isCurrentlyVisible: Boolean
    ): Boolean {
        if (!subQuestionBelongsToSelectedQuestionAndTriggeringAnswerMatchesSelectedText(
                selectedQuestion,
                subQuestion,
                selectedText
            )
        ) {
            // With answers [A, B, None], picking A or B hides a sibling whose triggering answer is
            // None.
            if (subQuestionBelongsToSelectedQuestion(selectedQuestion, subQuestion) &&
                subQuestionIsTriggeredByNoneOfAbove(subQuestion, selectedQuestion)) {
                return false
            }
            // Picking None hides every sibling not triggered by it; sub-questions of other
            // questions fall through and keep their state.
            if (subQuestionBelongsToSelectedQuestion(selectedQuestion, subQuestion) &&
                isSelectedTextNoneOfTheAbove(selectedText, selectedQuestion)) {
                return false
            }
             return isCurrentlyVisible
        } else {
            // selected question and sub question match
            return if (isSelectedTextNoneOfTheAbove(selectedText, selectedQuestion)) {
                // user selected none of above, so only this subquestion can be visible
                subQuestion.triggeringAnswer == selectedText
            } else {
                // if question should be visible and it's not visible -> show it, otherwise hide it
                if (subQuestion.triggeringAnswer == selectedText && !isCurrentlyVisible) {
                    // Reached on the first pick of the triggering answer; picking it again lands
                    // on false, so the sub-question toggles off.
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun subQuestionIsTriggeredByNoneOfAbove(subQuestion: SubQuestion, selectedQuestion: Question) =
        isSelectedTextNoneOfTheAbove(subQuestion.triggeringAnswer, selectedQuestion)

    private fun subQuestionBelongsToSelectedQuestionAndTriggeringAnswerMatchesSelectedText(
        selectedQuestion: Question,
        subQuestion: SubQuestion,
        selectedText: String
    ) = selectedQuestion.subQuestions.firstOrNull {
        it == subQuestion
    }?.triggeringAnswer == selectedText

    private fun subQuestionBelongsToSelectedQuestion(
        selectedQuestion: Question,
        subQuestion: SubQuestion
    ) = selectedQuestion.subQuestions.contains(subQuestion)

    /**
     * An empty answer list gives null, so no text matches and the exclusive rules never apply.
     */
    private fun isSelectedTextNoneOfTheAbove(selectedText: String, selectedQuestion: Question) =
        selectedText == selectedQuestion.answer.answers.lastOrNull()
}
