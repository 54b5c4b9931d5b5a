/*
 * Dialog listing the plan benefits in a RecyclerView between a close icon and a continue button.
 * Both clicks go through PlanBenefitsClickListener with this dialog and an id: CLOSE_CLICK_ID for
 * the icon and AvailableBenefitsView.OK_CLICK_ID for the button. The companion's onViewClicked
 * dismisses the dialog.
 */
package com.syrolio.features.booking.appointmentdetails.ui.views

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.R
import com.syrolio.features.booking.appointmentdetails.ui.adapter.PlanBenefitsAdapter
import com.syrolio.features.booking.appointmentdetails.ui.model.PlanBenefitData

/**
 * Lists the benefits of the patient's plan. Both the close icon and the button close it.
 */
class PlanBenefitsDialog(context: Context, benefits: List<PlanBenefitData>) : Dialog(context) {

    init {
        // Items are set once at construction; the dialog keeps this list for as long as it lives.
        val adapter = PlanBenefitsAdapter().apply { setAllItems(benefits) }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageButton(context).apply {
                setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                // Id 1, distinct from the continue button's AvailableBenefitsView.OK_CLICK_ID of
                // 0.
                setOnClickListener(PlanBenefitsClickListener(this@PlanBenefitsDialog, CLOSE_CLICK_ID))
            })
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            })
            addView(Button(context).apply {
                setText(R.string.book_appt_continue_btn)
                // Uses the id declared in AvailableBenefitsView, whose onBenefitsDialogClicked
                // also dismisses the dialog.
                setOnClickListener(PlanBenefitsClickListener(this@PlanBenefitsDialog, AvailableBenefitsView.OK_CLICK_ID))
            })
        })
    }

    companion object {
        private const val CLOSE_CLICK_ID = 1

        /**
         * Dismisses the dialog whichever view was clicked.
         */
        @JvmStatic
        fun onViewClicked(dialog: PlanBenefitsDialog, view: View) {
            dialog.dismiss()
        }
    }
}
