/*
 * Bottom sheet that explains the clinician kinds the patient can choose, with a close button. The
 * button's click goes through AppointmentActionClickListener with this sheet and CLOSE_CLICK_ID,
 * and onViewClicked dismisses the sheet.
 */
package com.syrolio.features.booking.appointmentdetails.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syrolio.R

/**
 * Explains the kinds of clinician the patient can choose.
 */
class ClinicianInfoBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageButton(context).apply {
                setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                // The listener holds this sheet and CLOSE_CLICK_ID.
                setOnClickListener(AppointmentActionClickListener(this@ClinicianInfoBottomSheet, CLOSE_CLICK_ID))
            })
            addView(TextView(context).apply { setText(R.string.appointment_details_acp_info) })
        }
    }

    companion object {
        private const val CLOSE_CLICK_ID = 1

        /**
         * Dismisses whichever view was clicked, since the close button is the only clickable view
         * set up here.
         */
        @JvmStatic
        fun onViewClicked(sheet: ClinicianInfoBottomSheet, view: View) {
            sheet.dismiss()
        }
    }
}
