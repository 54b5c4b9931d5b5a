/*
 * Builds the treatment request header in code from four stacked TextViews, with the name set
 * larger at 22sp, and fills them in setData. Reference and status go through format strings, and
 * the status text comes from the status's words resource.
 */
package com.syrolio.features.quickconsult.home.ui.details

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.syrolio.R
import com.syrolio.features.quickconsult.home.data.TreatmentRequestDetails
import com.syrolio.util.DateUtils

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
        nameView.textSize = 22f
        listOf(nameView, referenceView, statusView, dateView).forEach { addView(it) }
    }

    fun setData(detail: TreatmentRequestDetails, closedOrCompleted: Boolean) {
        nameView.text = detail.name
        referenceView.text = context.getString(R.string.quick_consult_reference, detail.referenceNumber)
        statusView.text = context.getString(R.string.quick_consult_status, context.getString(detail.status.words))
        // The UTC createdOn is parsed and then formatted. If that yields null, the date row is
        // cleared instead of showing the format string.
        dateView.text = DateUtils.getFormattedDateTimeString(DateUtils.getDateFromUtcDateString(detail.createdOn))
            ?.let { context.getString(R.string.quick_consult_sent_on, it) }
    }
}
