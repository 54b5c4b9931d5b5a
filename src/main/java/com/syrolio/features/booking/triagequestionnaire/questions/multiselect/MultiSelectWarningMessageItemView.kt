/*
 * Builds in code a text view for one row of a RecyclerView list of warning messages. It sets
 * RecyclerView layout params itself, so it can be used directly as an item view. Each message goes
 * through setTextAsHTMLWithLinksEnabled rather than plain setText.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.multiselect

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.R
import com.syrolio.extension.setTextAsHTMLWithLinksEnabled

/**
 * One warning message shown under a multi-select triage question.
 */
class MultiSelectWarningMessageItemView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatTextView(context, attributeSet) {

    init {
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        val padding = resources.getDimensionPixelSize(R.dimen.margin_small)
        setPadding(0, padding, 0, padding)
        setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText))
    }

    fun setData(message: String) {
        setTextAsHTMLWithLinksEnabled(message)
    }
}
