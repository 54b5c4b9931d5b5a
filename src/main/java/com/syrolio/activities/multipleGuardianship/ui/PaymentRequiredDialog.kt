/*
 * Shows an overlay dialog with a fixed payment-required message; its OK button only responds after
 * setupOkButton is called, which looks it up and attaches the caller's action.
 */
package com.syrolio.activities.multipleGuardianship.ui

import android.app.Dialog
import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import com.syrolio.R
import com.syrolio.customcontrols.ContentTextView

class PaymentRequiredDialog(context: Context) : Dialog(context, R.style.OverlayDialog) {

  private lateinit var okButton: AppCompatButton

  init {
    setContentView(R.layout.dialog_guardian_payment_required)

    val content: ContentTextView = findViewById(R.id.dialog_content)

    content.text = context.getString(R.string.multiple_guardianship_dialog_payment_required_body)

  }

  fun setupOkButton(clickListener: () -> Unit) {
    okButton = findViewById(R.id.ok_button)

    // The dialog is dismissed before the caller's callback runs, so the callback starts with the
    // dialog already closing.
    okButton.setOnClickListener {
      dismiss()
      clickListener()
    }
  }

}
