/*
 * Recomputes visibility for each UI binding after an answer is chosen, keeping the input order and
 * size. Sub-question bindings are copied with a visibility decided by the injected
 * TriageSubQuestionVisibility. That strategy receives the binding's current visibility, so it can
 * keep it, set it or toggle it.
 */
package com.syrolio.features.booking.triagequestionnaire.usecase.questionvisibility

import com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireViewModel.FragmentUiBinding
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageQuestion
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageSubQuestion
import javax.inject.Inject

internal class UpdateTriageQuestionVisibilityUseCase @Inject constructor(
  private val decideSubQuestionVisibility: TriageSubQuestionVisibility
) {

  fun execute(
    selectedText: String,
    selectedQuestion: TriageQuestion,
    currentBindings: List<FragmentUiBinding>
  ): List<FragmentUiBinding> {
    return currentBindings.map { onQuestionVisibilityChange(it, selectedText, selectedQuestion) }
  }

  private fun onQuestionVisibilityChange(
    currentUiQuestion: FragmentUiBinding,
    selectedText: String,
    selectedQuestion: TriageQuestion
  ): FragmentUiBinding {
    val fragmentQuestion = currentUiQuestion.question
    // Bindings for top-level questions are returned as they are, so this use case never shows or
    // hides them.
    return if (fragmentQuestion !is TriageSubQuestion) {
      currentUiQuestion
    } else {
      currentUiQuestion.copy(
        visible = decideSubQuestionVisibility.execute(
          selectedText,
          selectedQuestion,
          fragmentQuestion,
          currentUiQuestion.visible
        )
      )
    }
  }
}
