package com.syrolio.features.booking.triagequestionnaire.usecase

import com.syrolio.features.booking.triagequestionnaire.TriageAnswerProvider
import com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireViewModel
import javax.inject.Inject

/**
 * Output order follows the first binding for each provider in currentBindings.
 */
class TakeTriageQuestionnaireAnswers @Inject constructor() {

    /**
     * Grab user's answers & determine their visibility.
     *
     * Only map visible questions to list of answers, discard hidden questions.
     *
     * @param answerProviderRetriever inner question answers.
     * @param currentBindings current UI bindings. These carry the visibility of each questionnaire question.
     */
    fun execute(
        answerProviderRetriever: (String) -> TriageAnswerProvider?,
        currentBindings: List<TriageQuestionnaireViewModel.FragmentUiBinding>
    ): List<TriageAnswerProvider.Data> =
        currentBindings.associate {
            // Bindings are keyed by provider, so bindings resolving to the same provider keep only
            // the last one's visibility. Bindings with no provider collapse into a single null key
            // that is dropped.
            answerProviderRetriever.invoke(it.question.questionId) to it.visible
        }.asSequence()
            .filter { it.value }
            .mapNotNull { it.key }
            .map { it.provide() }
            .toList()
}
