/*
 * Shows a modal error dialog with a caller-supplied title and message. Both of its buttons lead to
 * the same close path, which runs the optional exit callback and then dismisses the dialog.
 */
package com.syrolio.features.booking.appointmentdetails.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.syrolio.R
import com.syrolio.databinding.DialogAppointmentsErrorBinding

class AppointmentsErrorInfoDialog(
    context: Context,
    title: String,
    message: String,
    private var exitCallback: (() -> Unit)? = null
) : Dialog(context, R.style.AppointmentsErrorDialog) {

    private val binding = DialogAppointmentsErrorBinding.inflate(LayoutInflater.from(context))

    init {
        // Back presses and outside taps cannot cancel the dialog, so the user can leave only
        // through a button, and the exit callback is not skipped by a cancel gesture.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
        binding.apply {
            titleTextView.text = title
            messageTextView.text = message
            endBtn.setOnClickListener(::onEndClick)
            closeWizardBtn.setOnClickListener(::onCloseWizardClick)
        }
    }

    private fun close() {
        // The isShowing check stops a later click, after the dialog is gone, from running the
        // callback a second time.
        if (isShowing) {
            exitCallback?.invoke()
            dismiss()
        }
    }

    private fun onCloseWizardClick(@Suppress("UNUSED_PARAMETER") view: View) {
        close()
    }

    private fun onEndClick(@Suppress("UNUSED_PARAMETER") view: View) {
        close()
    }
}
