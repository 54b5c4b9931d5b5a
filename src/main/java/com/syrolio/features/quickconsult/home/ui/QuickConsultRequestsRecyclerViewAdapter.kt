/*
 * Lists past quick consults in rows built in code: each row is a vertical LinearLayout of four
 * TextViews that onBindViewHolder fills by child index. The click handler comes from outside
 * through setOnItemClick.
 */
package com.syrolio.features.quickconsult.home.ui

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.syrolio.R
import com.syrolio.adapters.RecyclerViewAdapterBase
import com.syrolio.features.quickconsult.home.data.TreatmentRequest
import com.syrolio.util.DateUtils
import com.syrolio.views.ViewWrapper

/**
 * The patient's past quick consults: name, reference, status and the day it was sent; a tap opens
 * the request.
 */
class QuickConsultRequestsRecyclerViewAdapter :
    RecyclerViewAdapterBase<TreatmentRequest, LinearLayout>() {

    /**
     * Does nothing until setOnItemClick is called.
     */
    private var onItemClick: (TreatmentRequest) -> Unit = {}

    fun setOnItemClick(listener: (TreatmentRequest) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): LinearLayout =
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The four children hold name, reference, status and date, in that order.
            // onBindViewHolder reads them by index, so both places must change together. When
            // createdOn cannot be parsed, the date row's text is cleared.
            repeat(4) { addView(TextView(parent.context)) }
        }

    override fun onBindViewHolder(holder: ViewWrapper<LinearLayout>, position: Int) {
        val item = items[position]
        with(holder.view) {
            (getChildAt(0) as TextView).text = item.name
            (getChildAt(1) as TextView).text = item.referenceNumber
            (getChildAt(2) as TextView).text = context.getString(item.status.words)
            (getChildAt(3) as TextView).text = DateUtils.getDateFromUtcDateString(item.createdOn)
                ?.let { context.getString(R.string.quick_consult_sent_on, DateUtils.getShortMonthFormattedDateString(it)) }
            // Set on every bind so that a recycled row reports the item now at its position.
            setOnClickListener { onItemClick(item) }
        }
    }
}
