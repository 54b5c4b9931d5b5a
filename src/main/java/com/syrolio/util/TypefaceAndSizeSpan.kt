/*
 * Clickable span that applies an optional typeface, dp text size and opaque colour to the paint,
 * and calls an optional listener on click.
 */
package com.syrolio.util

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Span to override typeface and size
 */
class TypefaceAndSizeSpan @JvmOverloads constructor(
    private val typeface: Typeface? = null,
    private val textSizeDp: Int? = null,
    private val textColour: Int? = null,
    private val listener: (() -> Unit)? = null
) : ClickableSpan() {

    /**
     * Not calling super skips ClickableSpan's default link colour and underline.
     */
    override fun updateDrawState(drawState: TextPaint) {
        drawState.apply()
    }

    override fun onClick(widget: View) {
        listener?.invoke()
    }

    private fun Paint.apply() {
        this.typeface = this@TypefaceAndSizeSpan.typeface
        // The value is converted from dp to pixels using the display density.
        textSizeDp?.let { textSize = it * Resources.getSystem().displayMetrics.density }

        // Alpha is forced to 255 after the colour is set, so 0x80FF0000 still draws as fully
        // opaque red.
        textColour?.let {
            color = it
            alpha = 255
        }
    }
}
