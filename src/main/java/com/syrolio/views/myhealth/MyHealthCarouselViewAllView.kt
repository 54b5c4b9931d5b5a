/*
 * Shows a single clickable card holding one centred text view that fills it, with its text taken
 * from the ViewAll binding in setData.
 */
package com.syrolio.views.myhealth

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.syrolio.viewmodels.myhealth.CarouselUiBinding

/**
 * Last carousel card, a "view all" link whose text is a string resource.
 */
class MyHealthCarouselViewAllView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {

    private val textView = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        isClickable = true
        // MATCH_PARENT in both directions, together with centre gravity, keeps the text centred
        // within the whole card.
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setData(viewAll: CarouselUiBinding.ViewAll) {
        textView.setText(viewAll.content)
    }
}
