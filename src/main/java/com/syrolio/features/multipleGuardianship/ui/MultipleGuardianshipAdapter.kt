/*
 * Lists guardians by full name and reports a tap on a row to onItemClick with that guardian and
 * its position. setAllItems replaces the whole list and redraws every row. onItemClick may stay
 * null, in which case taps do nothing.
 */
package com.syrolio.features.multipleGuardianship.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.R
import com.syrolio.features.multipleGuardianship.data.domain.GuardianWardsUiBinding

@StabilityInferred(parameters = 0)
class MultipleGuardianshipAdapter : RecyclerView.Adapter<MultipleGuardianshipViewHolder>() {
    var onItemClick: ((GuardianWardsUiBinding, index: Int) -> Unit)? = null
    private var guardians = mutableListOf<GuardianWardsUiBinding>()

    override fun getItemCount() = guardians.size

    fun setAllItems(items: List<GuardianWardsUiBinding>) {
        guardians.clear()
        guardians.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MultipleGuardianshipViewHolder, position: Int) {
        // Each bind resets the row to visible, so a recycled holder shows regardless of its
        // earlier visibility.
        holder.guardianItem.visibility = View.VISIBLE
        val guardian = guardians[position]
        holder.guardianTextView.text = guardian.guardian.fullName
        holder.guardianItem.setOnClickListener {
            onItemClick?.invoke(guardians[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultipleGuardianshipViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_select_guardian, parent, false)
        return MultipleGuardianshipViewHolder(view)
    }
}
