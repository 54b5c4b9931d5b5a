/*
 * Builds the referral confirmation screen in code as a vertical list of text lines filled from the
 * fragment arguments, ending with a button that finishes the host activity.
 */
package com.syrolio.features.axareferralform.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syrolio.R

/**
 * The referral form's confirmation (confirmationFormFragment): the details that were sent, from
 * the arguments ReferralFormViewModel passes (firstName, lastName, mailAddress, contactNumber,
 * membershipNumber), and a button that closes the form.
 */
class ConfirmationFormFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no arguments an empty bundle is used, so every line is still added, left blank
        // where a value is absent.
        val args = arguments ?: Bundle()
        val context = inflater.context
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        fun line(text: String?) = layout.addView(TextView(context).apply { this.text = text; id = View.generateViewId() })
        line(getString(R.string.axa_referral_form_sent_title))
        // orEmpty keeps a missing name from showing as the text null; with both names missing the
        // line is a single space.
        line("${args.getString("firstName").orEmpty()} ${args.getString("lastName").orEmpty()}")
        line(args.getString("mailAddress"))
        line(args.getString("contactNumber"))
        line(getString(R.string.axa_referral_form_membership_number) + ": " + args.getString("membershipNumber").orEmpty())
        layout.addView(Button(context).apply {
            setText(R.string.axa_referral_form_done)
            // Finishing the activity closes the whole form, not just this screen.
            setOnClickListener { requireActivity().finish() }
        })
        return layout
    }
}
