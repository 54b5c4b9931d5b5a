/*
 * Shows a full-screen dialog whose explanatory text has one coloured, bold, clickable stretch that
 * calls the supplied callback, and a cancel button that dismisses it. The constructor inflates the
 * layout and styles a fixed character range of a string resource with three spans. It also
 * installs a link movement method so that range receives taps. Tapping the styled text only
 * invokes the callback and does not dismiss the dialog.
 */
package com.syrolio.features.booking.appointmentdetails.ui.views

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.syrolio.R
import com.syrolio.databinding.DialogAppointmentsWithinTwoHoursBinding
import javax.inject.Inject

class RescheduleAppointmentErrorDialog @Inject constructor(
    context: Context,
    private val onPatientExperienceTeam: () -> Unit
) : Dialog(context, android.R.style.ThemeOverlay) {

    /**
     * Inflated without a parent so its root can be passed straight to setContentView in init.
     */
    private val binding =
        DialogAppointmentsWithinTwoHoursBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)

        // This will mark the patient experience team link in the dialog text as coloured, bold and clickable
        val spanned = SpannableString(context.resources.getText(R.string.reschedule_appointments_what_do_i_do_now_text))
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onPatientExperienceTeam.invoke()
            }
        }
        // All three spans share offsets 20 (inclusive) to 43 (exclusive), covering 23 characters;
        // setSpan requires both offsets to lie within the resource text's length.
        spanned.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextTitle)),
            spannableTextStart,
            spannableTextEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spanned.setSpan(
            StyleSpan(Typeface.BOLD),
            spannableTextStart,
            spannableTextEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spanned.setSpan(
            clickableSpan,
            spannableTextStart,
            spannableTextEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.whatToDoTextView.text = spanned
        // Without LinkMovementMethod the ClickableSpan is drawn, but touches on the TextView never
        // reach onClick.
        binding.whatToDoTextView.movementMethod = LinkMovementMethod.getInstance()

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * The cancel button: the same as its listener in init.
         */
        @JvmStatic
        fun onViewClicked(dialog: RescheduleAppointmentErrorDialog, view: View) = dialog.dismiss()

        private const val spannableTextStart = 20
        private const val spannableTextEnd = 43
    }
}
