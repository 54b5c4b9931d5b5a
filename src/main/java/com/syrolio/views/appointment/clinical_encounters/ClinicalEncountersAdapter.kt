/*
 * Shows each clinical encounter as an item view labelled with its start date, formatted without a
 * timezone. A tap on an item passes that encounter to onItemClick.
 */
package com.syrolio.views.appointment.clinical_encounters

import android.view.ViewGroup
import com.syrolio.adapters.RecyclerViewAdapterBase
import com.syrolio.util.DateUtils
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport
import com.syrolio.views.ViewWrapper
import com.syrolio.webservice.entities.ClinicalEncounter
import javax.inject.Inject
import kotlin.jvm.JvmField

@ExcludeFromJacocoGeneratedReport
class ClinicalEncountersAdapter @Inject constructor() : RecyclerViewAdapterBase<ClinicalEncounter, ClinicalEncountersItemView>() {
    /**
     * Exposed as a plain field for Java callers; while it is null, taps do nothing.
     */
    @JvmField
    var onItemClick: ((ClinicalEncounter) -> Unit)? = null

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): ClinicalEncountersItemView {
        return ClinicalEncountersItemView(parent.context)
    }

    override fun onBindViewHolder(holder: ViewWrapper<ClinicalEncountersItemView>, position: Int) {
        val view = holder.itemView as ClinicalEncountersItemView

        view.setData(DateUtils.getFormattedDateTimeStringWithoutTimezone(items[position].startDate).toString())
        view.setOnClickListener {
            // Uses the position captured at bind time to look up the encounter in items when the
            // tap happens.
            onItemClick?.invoke(items[position])
        }
    }

}
