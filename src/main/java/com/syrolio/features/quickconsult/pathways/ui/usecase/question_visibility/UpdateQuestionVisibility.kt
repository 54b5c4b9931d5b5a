/*
 * Recomputes the visible flag of each sub-question binding after an answer is picked, leaving the
 * decision to the injected DecideSubQuestionVisibility strategy. Top-level question bindings pass
 * through untouched, and the list keeps its order and size.
 */
package com.syrolio.features.quickconsult.pathways.ui.usecase.question_visibility

import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.domain.SubQuestion
import com.syrolio.features.quickconsult.pathways.domain.TopLevelQuestion
import com.syrolio.features.quickconsult.pathways.ui.QuickConsultPathwaySectionViewModel
import javax.inject.Inject

class UpdateQuestionVisibility @Inject constructor(
    private val decideSubQuestionVisibility: DecideSubQuestionVisibility
) {

    fun execute(
        selectedText: String,
        selectedQuestion: Question,
        currentBindings: List<QuickConsultPathwaySectionViewModel.FragmentUiBinding>
    ): List<QuickConsultPathwaySectionViewModel.FragmentUiBinding> {

        // Builds a new list of copied bindings instead of changing the input, so callers must
        // store the result in place of their old list.
        return currentBindings.map { binding ->
            when (binding.question) {
                is SubQuestion -> {
                    binding.copy(
                        visible = decideSubQuestionVisibility.execute(
                            selectedText = selectedText,
                            selectedQuestion = selectedQuestion,
                            subQuestion = binding.question,
                            isCurrentlyVisible = binding.visible
                        )
                    )
                }
                is TopLevelQuestion -> binding
            }
        }
    }
}
