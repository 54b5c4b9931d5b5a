/*
 * Builds the flat list of UI bindings for a section: each question is shown with the fragment for
 * its answer type, and only top-level questions are drawn as cards.
 */
package com.syrolio.features.quickconsult.pathways.ui.usecase

import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.domain.TopLevelQuestion
import com.syrolio.features.quickconsult.pathways.ui.QuickConsultPathwaySectionViewModel.FragmentUiBinding
import javax.inject.Inject

class CreateInitialQuestions @Inject constructor() {

    private fun createFragmentUiBinding(question: Question) = FragmentUiBinding(
        fragment = question.answer.type.fragment,
        question = question,
        asCard = question is TopLevelQuestion,
    )

    fun execute(questions: List<Question>): List<FragmentUiBinding> {
        return questions.flatMap {
            // Each question is followed by its direct sub-questions. For example, A(a1, a2) and
            // then B gives A, a1, a2, B. Sub-questions of sub-questions are not added.
            listOf(createFragmentUiBinding(it)) + it.subQuestions.map {
                createFragmentUiBinding(it)
            }
        }
    }
}
