package com.syrolio.views.myhealth

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.syrolio.models.myhealth.contentlibrary.MyHealthContentLibraryTopicUiBinding

/**
 * Toggleable topic chip of the content library filter. The checked state is the card's own
 * (toggle() flips it), so the caller reads it back after a click.
 */
class MyHealthContentLibraryTopicCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {

    private val nameTextView = TextView(context)

    init {
        isCheckable = true
        isClickable = true
        addView(nameTextView)
    }

    fun setData(topic: MyHealthContentLibraryTopicUiBinding) {
        nameTextView.text = topic.name
    }
}
