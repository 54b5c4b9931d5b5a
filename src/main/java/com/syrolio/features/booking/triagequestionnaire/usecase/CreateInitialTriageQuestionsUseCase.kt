/*
 * Flattens triage questions into fragment UI bindings, placing each question directly before its
 * own subquestions so that list order follows question order. Each binding takes its fragment
 * class from the question type, and a binding starts visible only if its question is a
 * TriageTopLevelQuestion.
 */
package com.syrolio.features.booking.triagequestionnaire.usecase

import com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireViewModel
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageQuestion
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageTopLevelQuestion
import javax.inject.Inject

class CreateInitialTriageQuestionsUseCase @Inject constructor() {

    private fun TriageQuestion.createFragmentUIBinding() =
        TriageQuestionnaireViewModel.FragmentUiBinding(
            fragmentClass = questionType.fragment,
            question = this,
            visible = this is TriageTopLevelQuestion
        )

    fun execute(questions: List<TriageQuestion>): List<TriageQuestionnaireViewModel.FragmentUiBinding> {
        val bindings = arrayListOf<TriageQuestionnaireViewModel.FragmentUiBinding>()

        questions.forEach {
            val topLevelBindings = listOf(it.createFragmentUIBinding())
            // A null subquestions list adds nothing; for example, a question with two subquestions
            // yields three bindings in order: the question first, then both subquestions.
            val subLevelBindings = it.subquestions?.map {
                it.createFragmentUIBinding()
            } ?: emptyList()

            bindings.addAll(topLevelBindings + subLevelBindings)
        }

        return bindings
    }
}
