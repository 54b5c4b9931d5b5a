/*
 * Decides one sub-question's visibility after an answer is picked, with each answer acting as an
 * independent toggle. Sub-questions of other questions, or ones triggered by other answers, keep
 * their current state. The sub-question triggered by the picked answer flips: hidden becomes shown
 * and shown becomes hidden.
 */
package com.syrolio.features.quickconsult.pathways.ui.usecase.question_visibility

import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.domain.SubQuestion
import javax.inject.Inject

class DecideMultiChoiceVisibility @Inject constructor() : DecideSubQuestionVisibility {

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
            return isCurrentlyVisible
        } else {
            // selected question and sub question match
            // if question should be visible and it's not visible -> show it
             return if (subQuestion.triggeringAnswer == selectedText && !isCurrentlyVisible) {
                true
            } else {
                 false
             }
        }
    }

    /**
     * A sub-question absent from the list yields null, which compares unequal to any selected
     * text.
     */
    private fun subQuestionBelongsToSelectedQuestionAndTriggeringAnswerMatchesSelectedText(
        selectedQuestion: Question,
        subQuestion: SubQuestion,
        selectedText: String
    ) = selectedQuestion.subQuestions.firstOrNull {
        it == subQuestion
    }?.triggeringAnswer == selectedText
}
