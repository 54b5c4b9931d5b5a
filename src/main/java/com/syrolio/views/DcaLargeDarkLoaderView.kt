/*
 * Shows a large indeterminate spinner centred in this frame; startAnimation and stopAnimation only
 * switch its visibility.
 */
package com.syrolio.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Large loading spinner; it is shown and turns only between startAnimation and stopAnimation.
 */
class DcaLargeDarkLoaderView(ctxt: Context, attrs: AttributeSet?) : FrameLayout(ctxt, attrs) {

    private val spinner = ProgressBar(context, null, android.R.attr.progressBarStyleLarge).also {
        it.isIndeterminate = true
        // INVISIBLE rather than GONE keeps the spinner's space in the layout, so the frame's size
        // does not change when it starts or stops.
        it.visibility = INVISIBLE
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun startAnimation() {
        spinner.visibility = VISIBLE
    }

    fun stopAnimation() {
        spinner.visibility = INVISIBLE
    }
}
