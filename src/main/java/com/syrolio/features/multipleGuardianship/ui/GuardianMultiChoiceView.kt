/*
 * Describes a toggleable choice item: Data pairs a string pair with a selected state, and Contract
 * lets a view take Data and report taps through a callback.
 */
package com.syrolio.features.multipleGuardianship.ui

import androidx.annotation.DrawableRes
import com.syrolio.R
import kotlin.Pair

interface GuardianMultiChoiceView {

    data class Data(
        val state: State = State.UNSELECTED,
        val data: Pair<String, String>
    ) {
        /**
         * Both states share one selector drawable, so only isChecked tells them apart.
         */
        enum class State(@DrawableRes val drawableResId: Int, val isChecked: Boolean) {
            SELECTED(R.drawable.selector_triage_multi_select_toggle_button, true),
            UNSELECTED(R.drawable.selector_triage_multi_select_toggle_button, false)
        }
    }

    interface Contract {
        fun setData(data: Data)

        var onTapped: (Boolean, String) -> Unit
    }
}
