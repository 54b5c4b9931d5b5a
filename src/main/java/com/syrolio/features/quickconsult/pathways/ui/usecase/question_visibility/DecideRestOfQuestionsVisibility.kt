/*
 * Single-choice rule: picking an answer shows the selected question's sub-questions it triggers
 * and hides that question's other sub-questions, leaving other questions' sub-questions unchanged.
 */
package com.syrolio.features.quickconsult.pathways.ui.usecase.question_visibility

import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.domain.SubQuestion
import javax.inject.Inject

class DecideRestOfQuestionsVisibility @Inject constructor()  :
    DecideSubQuestionVisibility {

    override fun execute(
        selectedText: String,
        selectedQuestion: Question,
        subQuestion: SubQuestion,
        isCurrentlyVisible: Boolean
    ) = if (selectedQuestion.subQuestions.contains(subQuestion)) {
        subQuestion.triggeringAnswer == selectedText
    } else {
        isCurrentlyVisible
    }
}
