/*
 * Shows a list of warning message strings, one MultiSelectWarningMessageItemView per message, kept
 * in RecyclerViewAdapterBase's items list. Messages arrive one at a time through
 * addWarningMessage, which skips null or empty input and keeps the list free of repeats before
 * redrawing.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.multiselect

import android.view.ViewGroup

import com.syrolio.adapters.RecyclerViewAdapterBase
import com.syrolio.views.ViewWrapper

class WarningMessageAdapter : RecyclerViewAdapterBase<String, MultiSelectWarningMessageItemView>() {

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): MultiSelectWarningMessageItemView {
        return MultiSelectWarningMessageItemView(parent.context)
    }

    override fun onBindViewHolder(holder: ViewWrapper<MultiSelectWarningMessageItemView>, position: Int) {
        holder.view.setData(items[position])
    }

    /**
     * Each call rebuilds the whole list and then calls notifyDataSetChanged, so adding "A" to
     * ["A","B"] leaves ["A","B"] unchanged.
     */
    fun addWarningMessage(newItem: String?) {
        if (newItem.isNullOrEmpty()) {
            return
        }
        items.add(newItem)

        // Drop duplicate messages while keeping their first-seen order
        val tempSet: MutableSet<String> = HashSet()
        val tempList: MutableList<String> = ArrayList()

        for (item in items) {
            if (tempSet.add(item)) {
                tempList.add(item)
            }
        }

        items = tempList
        notifyDataSetChanged()
    }
}
