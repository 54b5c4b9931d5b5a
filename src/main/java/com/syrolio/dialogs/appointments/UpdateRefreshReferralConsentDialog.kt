/*
 * Shows a fixed-content modal dialog in the OverlayDialog style. Its OK button, wired by
 * setupOkButton, dismisses the dialog and then invokes the supplied callback.
 */
package com.syrolio.dialogs.appointments

import android.app.Dialog
import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import com.syrolio.R

class UpdateRefreshReferralConsentDialog(
    context: Context
) : Dialog(context, R.style.OverlayDialog) {

    private lateinit var okButton: AppCompatButton

    init {
        setContentView(R.layout.dialog_update_refresh_referral_consent)
    }

    fun setupOkButton(clickListener: () -> Unit) {
        // The okButton field stays uninitialized until this method runs.
        okButton = findViewById(R.id.ok_button)
        okButton.setOnClickListener { onOkButtonClicked(clickListener) }
    }

    private fun onOkButtonClicked(clickListener: () -> Unit) {
        dismiss()
        clickListener.invoke()
    }

}
