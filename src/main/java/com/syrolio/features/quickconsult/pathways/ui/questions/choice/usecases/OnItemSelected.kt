/*
 * Shared contract for selection rules: each takes the tapped position with the current rows and
 * returns the new rows.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases

import com.syrolio.features.quickconsult.pathways.ui.questions.choice.ChoiceView

interface OnItemSelected {

    data class Result(val position: Int, val currentData: List<ChoiceView.Data>)

    fun execute(
        result: Result
    ): List<ChoiceView.Data>

}
