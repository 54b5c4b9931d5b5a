/*
 * Toolbar whose own touch handling always returns false, so touches on it are never consumed by
 * the toolbar itself.
 */
package com.syrolio.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar

class NonClickableToolbar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : Toolbar(context, attributeSet) {

    /**
     * Suppressed because this override never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
