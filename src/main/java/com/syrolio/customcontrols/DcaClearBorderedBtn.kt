package com.syrolio.customcontrols

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syrolio.R

/**
 * Transparent bordered button. Subclasses pick another layout through [layoutResource]; the layout
 * must hold a TextView with id btn_text_view. With no layout (0) the label view is built in code.
 * A right arrow sits at the end; setArrowVisibility hides it.
 */
open class DcaClearBorderedBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    open val layoutResource: Int
        get() = 0

    private val textView: TextView

    private val arrowView = ImageView(context).apply { setImageResource(R.drawable.ico_arrow_right) }

    init {
        val layout = layoutResource
        textView = if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this)
            checkNotNull(findViewById(R.id.btn_text_view))
        } else {
            TextView(context).also {
                it.id = R.id.btn_text_view
                addView(it)
            }
        }
        addView(arrowView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_VERTICAL or Gravity.END))
        isClickable = true
    }

    fun setArrowVisibility(visibility: Int) {
        arrowView.visibility = visibility
    }

    fun setupBtnText(text: String?) {
        textView.text = text
    }
}
