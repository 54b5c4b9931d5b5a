/*
 * Keeps at most one row selected. Every row but the tapped one becomes UNSELECTED, ERROR rows
 * included.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases

import com.syrolio.features.quickconsult.pathways.ui.questions.choice.ChoiceView
import javax.inject.Inject

class SingleChoiceSelected @Inject constructor(
    private val isMandatory: Boolean
) : OnItemSelected {
    override fun execute(
        result: OnItemSelected.Result
    ) = result.currentData.mapIndexed { index, data ->
        data.copy(
            state = if (index == result.position &&
                (isMandatory || data.state != ChoiceView.Data.State.SELECTED)) {
                ChoiceView.Data.State.SELECTED
            } else {
                ChoiceView.Data.State.UNSELECTED
            }
        )
    }
}
