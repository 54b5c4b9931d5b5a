/*
 * Shows one plan benefit as a title above its content text, filled from PlanBenefitData.
 */
package com.syrolio.features.booking.appointmentdetails.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.syrolio.features.booking.appointmentdetails.ui.model.PlanBenefitData

/**
 * One benefit of the patient's plan: its title and what it covers.
 */
class PlanBenefitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val title = TextView(context)
    private val content = TextView(context)

    init {
        orientation = VERTICAL
        addView(title)
        addView(content)
    }

    /**
     * Overwrites both texts, so a recycled view shows only the latest benefit.
     */
    fun setData(data: PlanBenefitData) {
        title.text = data.title
        content.text = data.content
    }
}
