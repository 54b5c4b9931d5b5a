/*
 * Treats the last option of a multi-choice list as exclusive, and hands ordinary toggling to
 * MultipleChoiceSelected after clearing that option.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases

import com.syrolio.features.quickconsult.pathways.ui.questions.choice.ChoiceView
import javax.inject.Inject

class MultipleChoiceCombinedSelected @Inject constructor(
    private val multipleChoiceSelected: MultipleChoiceSelected
) : OnItemSelected {
    // Selecting the last item clears all others; selecting any other item clears the last one.
    override fun execute(
        result: OnItemSelected.Result
    ) = with(result) {
        // Tapping the last item never toggles it. With [SELECTED, SELECTED, UNSELECTED,
        // UNSELECTED], tapping index 3 gives [UNSELECTED, UNSELECTED, UNSELECTED, SELECTED], and
        // tapping 3 again gives the same list. ERROR rows are reset too.
        if (isLastItem(position, currentData)) {
            currentData.mapIndexed { index, data ->
                data.copy(
                    state = if (index == position) ChoiceView.Data.State.SELECTED
                    else ChoiceView.Data.State.UNSELECTED
                )
            }
        } else {
            // Only the last row is cleared before the toggle, so other rows keep their states,
            // ERROR included.
            multipleChoiceSelected.execute(result.copy(currentData = unselectLastItem(currentData)))
        }
    }

    private fun unselectLastItem(currentData: List<ChoiceView.Data>) = currentData.mapIndexed { index, data ->
        if (isLastItem(index, currentData)) {
            data.copy(state = ChoiceView.Data.State.UNSELECTED)
        } else {
            data
        }
    }

    private fun isLastItem(
        position: Int,
        currentData: List<ChoiceView.Data>
    ) = currentData.lastIndex == position
}
