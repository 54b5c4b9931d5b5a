/*
 * Builds the same answer rows as CreateInitialAnswers, in the same order, but puts every row in
 * the ERROR state. An empty list gives an empty result.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases

import com.syrolio.features.quickconsult.pathways.ui.questions.choice.ChoiceView
import javax.inject.Inject

internal class CreateErrorAnswers @Inject constructor(
    private val createInitialAnswers: CreateInitialAnswers
) {
    fun execute(type: ChoiceView.Type, answers: List<String>) =
        createInitialAnswers.execute(type, answers).map {
            it.copy(state = ChoiceView.Data.State.ERROR)
        }
}
