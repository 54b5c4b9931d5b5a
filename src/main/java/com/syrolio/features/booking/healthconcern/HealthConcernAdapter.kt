/*
 * Uses the same pattern for health concerns: HealthConcernSchema items become
 * HealthConcernItemView rows, and a row tap passes that row's item to onItemClick.
 */
package com.syrolio.features.booking.healthconcern

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.syrolio.adapters.RecyclerViewAdapterBase
import com.syrolio.features.booking.healthconcern.data.schema.HealthConcernSchema
import com.syrolio.views.ViewWrapper
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class HealthConcernAdapter @Inject constructor() :
    RecyclerViewAdapterBase<HealthConcernSchema, HealthConcernItemView>() {

    /**
     * Left null, taps are ignored.
     */
    var onItemClick: ((HealthConcernSchema) -> Unit)? = null

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): HealthConcernItemView {
        return HealthConcernItemView(parent.context)
    }

    override fun onBindViewHolder(holder: ViewWrapper<HealthConcernItemView>, position: Int) {
        (holder.itemView as HealthConcernItemView).run {
            setData(items[position])

            setOnClickListener {
                // The position is the value captured when this bind ran, not one read at the time
                // of the tap.
                onItemClick?.invoke(items[position])
            }
        }
    }
}
