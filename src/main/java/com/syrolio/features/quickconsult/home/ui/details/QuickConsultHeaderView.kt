package com.syrolio.features.quickconsult.home.ui.details

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.syrolio.features.quickconsult.home.data.TreatmentRequestDetails

/**
 * Top of the treatment request screen: condition, reference, status and date.
 */
class QuickConsultHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val nameView = TextView(context)
    private val referenceView = TextView(context)
    private val statusView = TextView(context)
    private val dateView = TextView(context)

    init {
        orientation = VERTICAL
        listOf(nameView, referenceView, statusView, dateView).forEach { addView(it) }
    }

    fun setData(detail: TreatmentRequestDetails, closedOrCompleted: Boolean) {
        nameView.text = detail.name
        referenceView.text = detail.referenceNumber
        statusView.text = detail.status.value
        statusView.isEnabled = !closedOrCompleted
        dateView.text = detail.createdOn
    }
}
