/*
 * Turns raw answer strings into choice rows, one per string in the same order. Each is wrapped as
 * an Answer or an Image by type, and its state is left at the Data default.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases

import com.syrolio.features.quickconsult.pathways.ui.questions.choice.ChoiceView
import javax.inject.Inject

internal class CreateInitialAnswers @Inject constructor() {
    fun execute(type: ChoiceView.Type, answers: List<String>) =
        answers.map {
            val data = when (type) {
                ChoiceView.Type.ANSWER -> ChoiceView.Answer(it)
                ChoiceView.Type.IMAGE -> ChoiceView.Image(it)
            }
            ChoiceView.Data(data = data)
        }
}
