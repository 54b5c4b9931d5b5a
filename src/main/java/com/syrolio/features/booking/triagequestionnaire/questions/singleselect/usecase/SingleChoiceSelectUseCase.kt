/*
 * Maps the given items into new copies with recomputed states and leaves the input list as it is.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.singleselect.usecase

import com.syrolio.features.booking.triagequestionnaire.questions.singleselect.SingleChoiceView
import javax.inject.Inject

/**
 * Selects the tapped item (WARNING when it carries warning messages, else SELECTED) and unselects
 * every other item.
 */
class SingleChoiceSelectUseCase @Inject constructor() : OnSingleItemSelected {

    override fun execute(result: OnSingleItemSelected.Result): List<SingleChoiceView.Data> {
        val (position, items) = result
        return items.mapIndexed { index, item ->
            item.copy(
                state = when {
                    // The position is checked first, so any other item becomes UNSELECTED even if
                    // it has warnings. For example, with three items and position 1, items 0 and 2
                    // are UNSELECTED. A position outside the list unselects every item.
                    index != position -> SingleChoiceView.Data.State.UNSELECTED
                    !item.data.warningMessages.isNullOrEmpty() -> SingleChoiceView.Data.State.WARNING
                    else -> SingleChoiceView.Data.State.SELECTED
                }
            )
        }
    }
}
