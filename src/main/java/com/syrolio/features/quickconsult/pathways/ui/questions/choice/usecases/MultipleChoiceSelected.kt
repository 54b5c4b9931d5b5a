/*
 * Toggles only the tapped row of a multi-choice list and leaves every other row as it was, ERROR
 * rows included. A position outside the list returns it unchanged.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases

import com.syrolio.features.quickconsult.pathways.ui.questions.choice.ChoiceView
import javax.inject.Inject

class MultipleChoiceSelected @Inject constructor() : OnItemSelected {
    override fun execute(result: OnItemSelected.Result) =
        result.currentData.mapIndexed { index, data ->
            data.copy(
                state = when (index) {
                    result.position -> when (data.state) {
                        ChoiceView.Data.State.UNSELECTED -> ChoiceView.Data.State.SELECTED
                        ChoiceView.Data.State.SELECTED -> ChoiceView.Data.State.UNSELECTED
                        // A row in ERROR counts as unselected, so tapping it selects it and drops
                        // the error.
                        ChoiceView.Data.State.ERROR -> ChoiceView.Data.State.SELECTED
                    }
                    else -> data.state
                }
            )
        }
}
