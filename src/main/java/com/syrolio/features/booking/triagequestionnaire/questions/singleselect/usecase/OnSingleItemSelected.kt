/*
 * Contract for single-choice selection: given the tapped position and the current items, return
 * the list to show next.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.singleselect.usecase

import com.syrolio.features.booking.triagequestionnaire.questions.singleselect.SingleChoiceView

interface OnSingleItemSelected {

    data class Result(
        val position: Int,
        val currentData: List<SingleChoiceView.Data>
    )

    fun execute(result: Result): List<SingleChoiceView.Data>
}
