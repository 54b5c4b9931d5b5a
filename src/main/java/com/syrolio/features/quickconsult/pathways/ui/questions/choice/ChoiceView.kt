/*
 * Models one choice as an image or text value plus its display state, and the contract a choice
 * view implements to take data and report taps.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice

import androidx.annotation.DrawableRes

import com.syrolio.R

interface ChoiceView {
    val value: String

    enum class Type {
        IMAGE, ANSWER
    }

    data class Image(override val value: String) : ChoiceView
    data class Answer(override val value: String) : ChoiceView

    data class Data(
        val state: State = State.UNSELECTED,
        val data: ChoiceView
    ) {
        /**
         * Each state fixes the border drawable and the checked flag. ERROR shows a red border but
         * stays unchecked, like UNSELECTED.
         */
        enum class State(@DrawableRes val backgroundResId: Int, val isChecked: Boolean) {
            SELECTED(R.drawable.rounded_border_green, true),
            UNSELECTED(R.drawable.rounded_border_white, false),
            ERROR(R.drawable.rounded_border_red, false);
        }
    }

    interface Contract {
        var onTapped: (selected: Boolean, selectedValue: String) -> Unit
        fun setData(data: Data)
    }
}
