package com.syrolio.features.booking.appointmentdetails.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.syrolio.features.booking.appointmentdetails.ui.model.PlanBenefitData

/**
 * A link to the patient's plan benefits; tapping it lists them in a [PlanBenefitsDialog].
 */
class AvailableBenefitsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var benefits: List<PlanBenefitData> = emptyList()

    init {
        setOnClickListener { PlanBenefitsDialog(context, benefits).show() }
    }

    fun setBenefits(benefits: List<PlanBenefitData>) {
        this.benefits = benefits
        visibility = if (benefits.isEmpty()) GONE else VISIBLE
    }

    companion object {
        const val OK_CLICK_ID = 0

        /**
         * The dialog's confirm button: the patient has read the benefits.
         */
        @JvmStatic
        fun onBenefitsDialogClicked(dialog: PlanBenefitsDialog, view: View) {
            dialog.dismiss()
        }
    }
}
