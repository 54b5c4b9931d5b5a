/*
 * Binds a list of single-select answers to SingleSelectView rows and reports each tap as an
 * OnSingleItemSelected.Result together with the tapped answer. setAllItems replaces the whole
 * list. isClickable is passed to each row when it is bound and is checked again when a tap
 * arrives.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.singleselect

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.syrolio.features.booking.triagequestionnaire.questions.singleselect.usecase.OnSingleItemSelected

class SingleSelectAdapter :
    RecyclerView.Adapter<SingleSelectAdapter.SingleSelectViewHolder>() {

    class SingleSelectViewHolder(val view: SingleChoiceView.Contract) :
        RecyclerView.ViewHolder(view as View)

    val items = mutableListOf<SingleChoiceView.Data>()
    var onItemSelected: (OnSingleItemSelected.Result, String) -> Unit = { _, _ -> }
    var isClickable = true

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SingleSelectViewHolder = SingleSelectViewHolder(SingleSelectView(parent.context))

    override fun onBindViewHolder(holder: SingleSelectViewHolder, position: Int) {
        val triageSingleChoiceEntity = items[position]
        holder.view.setData(triageSingleChoiceEntity, isClickable)
        // The callback captures the position at bind time and hands over the adapter's own items
        // list rather than a snapshot, so later setAllItems calls change what the receiver sees.
        holder.view.onTapped = { _, answer ->
            if (isClickable) {
                onItemSelected(
                    OnSingleItemSelected.Result(
                        position = position,
                        currentData = items
                    ),
                    answer
                )
            }
        }
    }

    fun setAllItems(newItems: List<SingleChoiceView.Data>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
