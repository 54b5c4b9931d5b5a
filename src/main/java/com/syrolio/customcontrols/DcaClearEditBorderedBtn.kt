package com.syrolio.customcontrols

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.syrolio.R

/**
 * Clear bordered button with an edit (pencil) icon after the label.
 */
class DcaClearEditBorderedBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DcaClearBorderedBtn(context, attrs) {

    init {
        findViewById<TextView>(R.id.btn_text_view)
            ?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ico_edit_white, 0)
    }
}
