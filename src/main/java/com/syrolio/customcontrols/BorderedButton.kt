/*
 * Builds a frame-based button by inflating bordered_button into itself, then setting the label of
 * button_text from the first BorderedButton styleable attribute.
 */
package com.syrolio.customcontrols

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.syrolio.R

class BorderedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.bordered_button,
            this
        )

        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.BorderedButton
        )
        try {
            // A missing text attribute gives an empty label instead of null.
            findViewById<TextView>(R.id.button_text).text =
                a.getString(0) ?: ""
        } finally {
            a.recycle()
        }
    }

}
