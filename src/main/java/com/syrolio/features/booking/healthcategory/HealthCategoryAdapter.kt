/*
 * Shows HealthCategorySchema items as HealthCategoryItemView rows and passes row taps to
 * onItemClick. The items list comes from the base class, and each bind both fills the view and
 * sets its click handler.
 */
package com.syrolio.features.booking.healthcategory

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.syrolio.adapters.RecyclerViewAdapterBase
import com.syrolio.features.booking.healthcategory.data.schema.HealthCategorySchema
import com.syrolio.views.ViewWrapper
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class HealthCategoryAdapter @Inject constructor() :
    RecyclerViewAdapterBase<HealthCategorySchema, HealthCategoryItemView>() {

    /**
     * While this is null, row taps do nothing.
     */
    var onItemClick: ((HealthCategorySchema) -> Unit)? = null

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): HealthCategoryItemView {
        return HealthCategoryItemView(parent.context)
    }

    override fun onBindViewHolder(holder: ViewWrapper<HealthCategoryItemView>, position: Int) {
        (holder.itemView as HealthCategoryItemView).run {
            setData(items[position])

            // Reset on each bind, so a recycled view drops the handler of the row it showed
            // before.
            setOnClickListener {
                onItemClick?.invoke(items[position])
            }
        }
    }
}
