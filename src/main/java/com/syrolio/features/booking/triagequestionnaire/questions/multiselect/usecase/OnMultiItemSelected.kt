/*
 * Contract for turning a tap at position within currentData into the next list of answers, or
 * null.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.multiselect.usecase

import com.syrolio.features.booking.triagequestionnaire.questions.multiselect.MultiChoiceView

interface OnMultiItemSelected {

    data class Result(
        val position: Int,
        val currentData: List<MultiChoiceView.Data>
    )

    fun execute(
        result: Result
    ): List<MultiChoiceView.Data>?
}
