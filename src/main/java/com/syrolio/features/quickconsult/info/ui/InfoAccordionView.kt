/*
 * A vertical pair of text views where tapping the title toggles the body, which starts hidden.
 * Only a tap that opens the body passes the title text to the listener set with
 * setOnReadMoreTappedListener. bind sets both texts from string resources and works whether it
 * runs before or after the listener is set.
 */
package com.syrolio.features.quickconsult.info.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible

/**
 * A title that expands to show its body. Each expansion reports the title to the read-more
 * listener.
 */
class InfoAccordionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val bodyView = TextView(context)
    /**
     * A no-op until a listener is set, so taps before that only toggle the body.
     */
    private var onReadMoreTapped: (String) -> Unit = {}

    init {
        orientation = VERTICAL
        bodyView.isVisible = false
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(bodyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        titleView.setOnClickListener {
            bodyView.isVisible = !bodyView.isVisible
            if (bodyView.isVisible) onReadMoreTapped(titleView.text.toString())
        }
    }

    fun setOnReadMoreTappedListener(listener: (String) -> Unit) {
        onReadMoreTapped = listener
    }

    fun bind(@StringRes title: Int, @StringRes body: Int) {
        titleView.setText(title)
        bodyView.setText(body)
    }
}
