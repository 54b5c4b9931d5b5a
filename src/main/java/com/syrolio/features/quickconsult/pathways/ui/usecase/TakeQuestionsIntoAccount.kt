/*
 * Collects the answer data of every visible question, using the callback to find each question's
 * AnswerProvider.
 */
package com.syrolio.features.quickconsult.pathways.ui.usecase

import com.syrolio.features.quickconsult.pathways.ui.AnswerProvider
import com.syrolio.features.quickconsult.pathways.ui.QuickConsultPathwaySectionViewModel.FragmentUiBinding
import javax.inject.Inject

class TakeQuestionsIntoAccount @Inject constructor() {

    fun execute(
        answerProviderRetriever: (String) -> AnswerProvider?,
        currentBindings: List<FragmentUiBinding>,
    ): Set<AnswerProvider.Data> {
        // The keying works as in PollVerifiableQuestions. Questions without a provider are
        // dropped. A provider shared by several bindings counts once, with the last binding's
        // visibility. Equal data values merge in the returned set.
        return currentBindings.associateBy(
            keySelector = {
                answerProviderRetriever(it.question.id)
            },
            valueTransform = {
                it.visible
            }
        ).asSequence()
            .filter {
                it.value
            }
            .mapNotNull {
                it.key
            }
            .map {
                it.answerProviderData()
            }
            .toSet()
    }
}
