/*
 * Builds the response time screen in code: a close button above an explanatory text. The close
 * button's clicks go to a MultiScreenClickListener built with this fragment and CLOSE_CLICK_ID.
 * onViewClicked is marked JvmStatic so Java can call it.
 */
package com.syrolio.features.quickconsult.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.syrolio.R
import com.syrolio.features.booking.appointmentdetails.ui.fragments.MultiScreenClickListener

/**
 * Explains how long a clinician takes to answer a quick consult; the close button goes back.
 */
class QuickConsultResponseTimeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageButton(context).apply {
                setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                setOnClickListener(MultiScreenClickListener(this@QuickConsultResponseTimeFragment, CLOSE_CLICK_ID))
            })
            addView(TextView(context).apply { setText(R.string.quick_consult_response_time_info) })
        }
    }

    companion object {
        /**
         * The id passed along with the close button's listener.
         */
        private const val CLOSE_CLICK_ID = 9

        @JvmStatic
        fun onViewClicked(fragment: QuickConsultResponseTimeFragment, view: View) {
            // Ignores the view and navigates up from the fragment's current destination.
            fragment.findNavController().navigateUp()
        }
    }
}
