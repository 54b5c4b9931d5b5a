/*
 * Shows multi-select answer rows from a list that setAllItems replaces wholesale. While clickable,
 * a row tap calls onItemSelected and then onItemChecked, each with the tapped position and the
 * live item list. The adapter never changes item state itself, so rows change only when items is
 * modified or replaced from outside.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.multiselect

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.features.booking.triagequestionnaire.questions.multiselect.usecase.OnMultiItemSelected

class MultiSelectAdapter : RecyclerView.Adapter<MultiSelectAdapter.MultiSelectViewHolder>() {

  val items = mutableListOf<MultiChoiceView.Data>()
  private var isQuestionClickable = true
  var onItemSelected: (OnMultiItemSelected.Result, String) -> Unit = { _, _ -> }
  var onItemChecked: (result: OnMultiItemSelected.Result, hasSelectedItem: Boolean) -> Unit =
    { _, _ -> }

  private fun hasSelectedItem(): Boolean {
    // True when any row is SELECTED or WARNING, the two checked states.
    return items.any { it.state.isChecked }
  }

  override fun getItemCount(): Int = items.size

  fun setAllItems(newItems: List<MultiChoiceView.Data>) {
    this.items.clear()
    this.items.addAll(newItems)
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: MultiSelectViewHolder, position: Int) {
    val data = items[position]
    holder.view.setData(data, isQuestionClickable)
    // The position is fixed at bind time and the view's Boolean is ignored, and both callbacks
    // receive the items list itself, not a copy.
    holder.view.onTapped = { _: Boolean, value ->
      if (isQuestionClickable) {
        onItemSelected(
          OnMultiItemSelected.Result(
            position = position,
            currentData = items
          ), value
        )
        onItemChecked(
          OnMultiItemSelected.Result(
            position = position,
            currentData = items
          ), hasSelectedItem()
        )

      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiSelectViewHolder = MultiSelectViewHolder(
    MultiSelectView(parent.context)
  )

  fun setQuestionsClickable(isClickable: Boolean) {
    // Taps are gated on the new value at once, but views that are already bound keep the
    // isClickable they got until they are rebound.
    this.isQuestionClickable = isClickable
  }

  class MultiSelectViewHolder(
    val view: MultiChoiceView.Contract
  ) : RecyclerView.ViewHolder(view as View)
}
