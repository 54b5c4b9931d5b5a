/*
 * Shows clinical actions in rows built in code: three TextViews for clinician, date and detail,
 * filled by child index in onBindViewHolder. ClinicalType turns the server's action type text into
 * an enum. TreatmentRequestMapper uses it when building notes, and the adapter reads it to choose
 * what the detail row shows.
 */
package com.syrolio.features.quickconsult.home.ui.details.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.syrolio.adapters.RecyclerViewAdapterBase
import com.syrolio.features.quickconsult.home.ui.details.ClinicalTreatmentNoteUiBinding
import com.syrolio.util.DateUtils
import com.syrolio.views.ViewWrapper
import javax.inject.Inject

/**
 * What the clinicians did on a treatment request: who, when, and the message or call length.
 */
class ClinicalActionAdapter @Inject constructor() :
    RecyclerViewAdapterBase<ClinicalTreatmentNoteUiBinding, LinearLayout>() {

    enum class ClinicalType(val value: String) {
        NOTE("note"),
        MESSAGE("message"),
        CALL("call"),
        UNKNOWN("");

        companion object {
            /**
             * Matches ignoring case, so "CALL" and "call" both give CALL, and text matching no
             * constant gives UNKNOWN.
             */
            fun fromValue(value: String): ClinicalType =
                values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): LinearLayout =
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            repeat(3) { addView(TextView(parent.context)) }
        }

    override fun onBindViewHolder(holder: ViewWrapper<LinearLayout>, position: Int) {
        val note = items[position]
        // Calls show their duration and every other type shows its message. The row is hidden when
        // that text is null or empty, so a note without a message shows only clinician and date.
        val detail = if (note.type == ClinicalType.CALL) note.callDuration else note.message
        with(holder.view) {
            (getChildAt(0) as TextView).text = note.clinicianFullName
            (getChildAt(1) as TextView).text = DateUtils.getFormattedDateTimeString(DateUtils.getDateFromUtcDateString(note.createdOrCalledOn))
            (getChildAt(2) as TextView).apply {
                text = detail
                isVisible = !detail.isNullOrEmpty()
            }
        }
    }
}
