/*
 * Fills a recycler list with plan benefits. It creates a new PlanBenefitView for each view holder
 * and gives it the item at the bound position through setData.
 */
package com.syrolio.features.booking.appointmentdetails.ui.adapter

import android.view.ViewGroup

import com.syrolio.adapters.RecyclerViewAdapterBase
import com.syrolio.features.booking.appointmentdetails.ui.model.PlanBenefitData
import com.syrolio.features.booking.appointmentdetails.ui.views.PlanBenefitView
import com.syrolio.views.ViewWrapper

class PlanBenefitsAdapter : RecyclerViewAdapterBase<PlanBenefitData, PlanBenefitView>() {

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): PlanBenefitView {
        return PlanBenefitView(parent.context)
    }

    override fun onBindViewHolder(holder: ViewWrapper<PlanBenefitView>, position: Int) {
        // The position is used directly as an index into items, so it must lie within the current
        // list.
        holder.view.setData(items[position])
    }
}
