/*
 * Computes the next list of ward choices after a tap. It builds a new list in which only the item
 * at result.position is copied with its state flipped. A position outside the list matches no
 * index, so the result then equals the input.
 */
package com.syrolio.features.multipleGuardianship.usecase

import com.syrolio.features.multipleGuardianship.ui.GuardianMultiChoiceView
import com.syrolio.features.multipleGuardianship.ui.OnGuardianMultiItemSelected
import javax.inject.Inject

/**
 * Toggles the tapped ward; every other ward keeps its state.
 */
class GuardianMultiChoiceSelectedUseCase @Inject constructor() : OnGuardianMultiItemSelected {

    override fun execute(result: OnGuardianMultiItemSelected.Result): List<GuardianMultiChoiceView.Data> =
        result.currentData.mapIndexed { index, item ->
            if (index != result.position) {
                item
            } else {
                // For example, SELECTED at the tapped position becomes UNSELECTED, and any other
                // state becomes SELECTED.
                item.copy(
                    state = if (item.state == GuardianMultiChoiceView.Data.State.SELECTED) {
                        GuardianMultiChoiceView.Data.State.UNSELECTED
                    } else {
                        GuardianMultiChoiceView.Data.State.SELECTED
                    }
                )
            }
        }
}
