/*
 * Computes the new state of every multi-select answer after the answer at the given position is
 * tapped, and returns a fresh list of copies. Only the tapped item toggles. Every other item keeps
 * its state, except that ERROR clears to UNSELECTED, so a single tap removes all error marks.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.multiselect.usecase

import com.syrolio.features.booking.triagequestionnaire.questions.multiselect.MultiChoiceView

import javax.inject.Inject

class MultiChoiceSelectedUseCase @Inject constructor() : OnMultiItemSelected {

    override fun execute(
        result: OnMultiItemSelected.Result
    ): List<MultiChoiceView.Data> {
        val (position, items) = result

        val mappedData = items.mapIndexed { index, item ->
            if (index == position) {
                item.copy(
                    state = when (item.state) {
                        MultiChoiceView.Data.State.SELECTED -> MultiChoiceView.Data.State.UNSELECTED
                        MultiChoiceView.Data.State.WARNING -> MultiChoiceView.Data.State.UNSELECTED
                        MultiChoiceView.Data.State.UNSELECTED,
                        MultiChoiceView.Data.State.ERROR -> {
                            // Turning an item on picks WARNING when it carries a non-empty
                            // warningMessages, and SELECTED otherwise. For example, [SELECTED,
                            // ERROR, UNSELECTED with a warning] tapped at position 2 gives
                            // [SELECTED, UNSELECTED, WARNING].
                            if (!item.data.warningMessages.isNullOrEmpty()) MultiChoiceView.Data.State.WARNING
                            else MultiChoiceView.Data.State.SELECTED
                        }
                    }
                )
            } else {
                item.copy(
                    state = when (item.state) {
                        MultiChoiceView.Data.State.SELECTED -> MultiChoiceView.Data.State.SELECTED
                        MultiChoiceView.Data.State.WARNING -> MultiChoiceView.Data.State.WARNING
                        MultiChoiceView.Data.State.UNSELECTED -> MultiChoiceView.Data.State.UNSELECTED
                        MultiChoiceView.Data.State.ERROR -> MultiChoiceView.Data.State.UNSELECTED
                    }
                )
            }
        }

        return mappedData
    }
}
