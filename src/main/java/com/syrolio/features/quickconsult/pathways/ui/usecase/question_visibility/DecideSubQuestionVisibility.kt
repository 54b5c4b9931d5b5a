package com.syrolio.features.quickconsult.pathways.ui.usecase.question_visibility

import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.domain.SubQuestion

/**
 * Decides whether a subquestion is visible after an answer to selectedQuestion.
 */
interface DecideSubQuestionVisibility {
    fun execute(
        selectedText: String,
        selectedQuestion: Question,
        subQuestion: SubQuestion,
        isCurrentlyVisible: Boolean
    ): Boolean
}
