/*
 * Toggle button that shows a slot's formatted start time whether checked or not.
 */
package com.syrolio.features.booking.appointmentdetails.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ToggleButton

/**
 * A selectable recommended slot showing its start time.
 */
class RecommendedSlotButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ToggleButton(context, attrs) {

    /**
     * Setting text together with textOn and textOff keeps the label the same when the check state
     * flips.
     */
    fun setTime(time: String) {
        text = time
        textOn = time
        textOff = time
    }
}
