package com.syrolio.features.booking.triagequestionnaire.usecase

import com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireViewModel
import javax.inject.Inject

/**
 * Verifiables are checked in binding order. A verifiable shared by several bindings uses the last
 * binding's visibility.
 */
class TriageVerifiableQuestions @Inject constructor() {

    /**
     * Triggers validation of the visible questions.
     *
     * @param uiBindings current UI bindings. These carry the visibility of each questionnaire question.
     * @param verifiableRetriever retriever for each questions
     * @param onVerified verification result, returns first QID that references to invalid question.
     */
    fun execute(
        uiBindings: List<TriageQuestionnaireViewModel.FragmentUiBinding>,
        verifiableRetriever: (String) -> TriageVerifiable?,
        onVerified: (QID: String?) -> Unit
    ) = onVerified(
        uiBindings.associate {
            // toList runs verify() on every visible question before the first invalid one is
            // picked. onVerified receives null when all pass or none are visible.
            verifiableRetriever.invoke(it.question.questionId) to it.visible
        }.asSequence()
            .filter { it.value }
            .mapNotNull { it.key }
            .map { it.verify() }
            .toList()
            .firstOrNull { !it.isValid }
            ?.question
            ?.questionId
    )
}
