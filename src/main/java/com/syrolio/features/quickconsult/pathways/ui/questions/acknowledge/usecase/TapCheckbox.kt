/*
 * Maps a checkbox tap to the next display state. Unticking gives UNSELECTED unless the box is in
 * ERROR; for example, isChecked=false with ERROR yields SELECTED.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.acknowledge.usecase

import com.syrolio.features.quickconsult.pathways.ui.questions.acknowledge.AcknowledgeView

import javax.inject.Inject

class TapCheckbox @Inject constructor() {

    fun execute(
        isChecked: Boolean,
        currentState: AcknowledgeView.Data.State,
    ): AcknowledgeView.Data.State =
        if (!isChecked && currentState != AcknowledgeView.Data.State.ERROR) {
            AcknowledgeView.Data.State.UNSELECTED
        } else {
            AcknowledgeView.Data.State.SELECTED
        }
}
