/*
 * Shows a modal dialog in the OverlayDialog style. When a guardian name is given, the dialog
 * formats that name into a string resource, renders the result from markdown and puts it in the
 * content view. The dialog sets no listener on the OK button until setupOkButton runs. After that,
 * the button dismisses the dialog and then invokes the supplied callback.
 */
package com.syrolio.dialogs.appointments

import android.app.Dialog
import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import com.syrolio.R
import com.syrolio.customcontrols.ContentTextView
import com.syrolio.dagger.dependency.providers.MarkdownFacade

class UpdateReferralConsentDialog(
    context: Context,
    markdownFacade: MarkdownFacade,
    guardianName: String?
) : Dialog(context, R.style.OverlayDialog) {

    private lateinit var okButton: AppCompatButton

    init {
        setContentView(R.layout.dialog_update_referral_consent)
        // With a null guardian name, the content text from the layout is left untouched.
        guardianName?.let {
            findViewById<ContentTextView>(R.id.dialog_content).text = markdownFacade.getSpannedFromMarkdown(
                String.format(
                    getContext().getString(R.string.referral_consent_update_referral_consent_dialog_content),
                    guardianName
                )
            )
        }
    }

    fun setupOkButton(clickListener: () -> Unit) {
        okButton = findViewById(R.id.ok_button)
        okButton.setOnClickListener { onOkButtonClicked(clickListener) }
    }

    private fun onOkButtonClicked(clickListener: () -> Unit) {
        dismiss()
        clickListener.invoke()
    }

}
