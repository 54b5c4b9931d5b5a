package com.syrolio.features.multipleGuardianship.usecase

import com.syrolio.features.multipleGuardianship.ui.GuardianMultiChoiceView
import javax.inject.Inject

/**
 * Pairs each ward's state before editing with its state now, matched by ward id. Wards shown now
 * but not before count as previously unselected.
 */
class GetListsOfChangedStatesUseCase @Inject constructor() {

    fun execute(
        initialStates: List<GuardianMultiChoiceView.Data>,
        currentStates: List<GuardianMultiChoiceView.Data>
    ): List<Pair<GuardianMultiChoiceView.Data, GuardianMultiChoiceView.Data>> =
        currentStates.map { current ->
            val initial = initialStates.firstOrNull { it.data.first == current.data.first }
                ?: current.copy(state = GuardianMultiChoiceView.Data.State.UNSELECTED)
            Pair(initial, current)
        }
}
