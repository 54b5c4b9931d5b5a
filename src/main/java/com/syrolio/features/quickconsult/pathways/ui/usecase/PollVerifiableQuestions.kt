/*
 * Verifies the visible questions of a section and passes the id of the first one that fails to the
 * callback. If none fails, it passes null.
 */
package com.syrolio.features.quickconsult.pathways.ui.usecase

import com.syrolio.features.quickconsult.pathways.ui.QuickConsultPathwaySectionViewModel.FragmentUiBinding
import com.syrolio.features.quickconsult.pathways.ui.Verifiable
import javax.inject.Inject

class PollVerifiableQuestions @Inject constructor() {

    fun execute(
        uiBindings: List<FragmentUiBinding>,
        verifiableRetriever: (String) -> Verifiable?,
        onVerified: (invalidQuestionId: String?) -> Unit,
    ) {
        // The map is keyed by the retrieved Verifiable. Bindings with no Verifiable share a null
        // key, which mapNotNull drops. If two bindings return the same Verifiable, the later
        // binding's visibility wins.
        val invalidVerifiableId = uiBindings.associateBy(
            keySelector = {
                verifiableRetriever(it.question.id)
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
                toVerifiedQuestion(
                    verifiable = it,
                )
            }
            // every visible question is verified before the first invalid one is picked
            .toList()
            .firstOrNull(
                predicate = {
                    !it.isValid()
                }
            )?.question?.id
        // The callback runs exactly once for each execute call, including when no binding is
        // visible.
        onVerified(invalidVerifiableId)
    }
}
