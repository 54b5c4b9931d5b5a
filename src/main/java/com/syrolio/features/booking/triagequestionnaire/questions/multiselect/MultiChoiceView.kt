/*
 * Models one row of a multi-select triage answer: Data pairs an answer schema with a State whose
 * drawable and checked flag the view renders via setData, and the view reports taps back through
 * onTapped.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.multiselect

import androidx.annotation.DrawableRes
import com.syrolio.R
import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageSelectAnswerSchema

interface MultiChoiceView {

  data class Data(
    val state: State = State.UNSELECTED,
    val data: TriageSelectAnswerSchema
  ) {
    /**
     * WARNING counts as checked and ERROR as unchecked, while SELECTED and UNSELECTED share one
     * drawable and differ only in isChecked.
     */
    enum class State(@DrawableRes val drawableResId: Int, val isChecked: Boolean) {
      SELECTED(R.drawable.selector_triage_multi_select_toggle_button, isChecked = true),
      WARNING(R.drawable.selector_triage_multi_select_warning_toggle_button, isChecked = true),
      UNSELECTED(R.drawable.selector_triage_multi_select_toggle_button, isChecked = false),
      ERROR(R.drawable.ico_error_multi_select, isChecked = false)
    }
  }

  interface Contract {
    fun setData(data: Data, isClickable: Boolean)
    var onTapped: (Boolean, value: String) -> Unit
  }
}
