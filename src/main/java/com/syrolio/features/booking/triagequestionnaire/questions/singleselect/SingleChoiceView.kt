/*
 * Describes a single-select answer row: the contract for its tap callback and data binding, and
 * the state of each answer.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.singleselect

import androidx.annotation.DrawableRes

import com.syrolio.R
import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageSelectAnswerSchema

interface SingleChoiceView {

    interface Contract {
        var onTapped: (Boolean, String) -> (Unit)

        fun setData(data: Data, isClickable: Boolean)
    }

    data class Data(
        val state: State = State.UNSELECTED,
        val data: TriageSelectAnswerSchema
    ) {

        /**
         * SELECTED and UNSELECTED share one selector drawable and differ only by isChecked.
         * WARNING also counts as checked, while ERROR uses its own icon and is unchecked.
         */
        enum class State(
            @DrawableRes val drawableResId: Int,
            val isChecked: Boolean
        ) {
            SELECTED(R.drawable.selector_triage_single_select_toggle_button, true),
            WARNING(R.drawable.selector_triage_single_select_warning_toggle_button, true),
            UNSELECTED(R.drawable.selector_triage_single_select_toggle_button, false),
            ERROR(R.drawable.ico_error_single_select, false)
        }
    }
}
