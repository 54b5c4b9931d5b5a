/*
 * Switch that a guardian turns on to confirm a booking for a patient under 18; the page can
 * continue only when it is on.
 */
package com.syrolio.features.booking.appointmentdetails.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.syrolio.R

/**
 * For a patient under 18: the guardian confirms they are booking on the patient's behalf.
 */
class ConfirmationGuardianView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Public so the host can read or listen to the switch directly.
     */
    val toggleButton: CompoundButton = SwitchCompat(context).apply { setText(R.string.appointment_details_guardian_confirmation) }

    init {
        orientation = VERTICAL
        addView(toggleButton)
    }

    /**
     * Passes only while the switch is on.
     */
    fun validate(): Boolean = toggleButton.isChecked
}
