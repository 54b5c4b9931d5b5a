package com.syrolio.customcontrols

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Edit text that draws a unit suffix (such as "cm" or "kg") after the typed value. The suffix is
 * only drawn, so it is never part of getText().
 */
class SuffixEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var suffix: String? = null

    fun setSuffix(text: String?) {
        suffix = text
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val suffixText = suffix ?: return
        // Drawn one space after the typed text, or after the hint while the field is empty.
        val shown = if (text.isNullOrEmpty()) hint?.toString().orEmpty() else text.toString()
        val x = compoundPaddingLeft + paint.measureText("$shown ")
        paint.color = currentTextColor
        canvas.drawText(suffixText, x + scrollX, baseline.toFloat(), paint)
    }
}
