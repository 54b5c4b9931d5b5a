/*
 * Dialog that shows the given text in its title view and, once setOnClickListener is called, runs
 * a callback from its OK button.
 */
package com.syrolio.features.multipleGuardianship.ui

import android.app.Dialog
import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.runtime.internal.StabilityInferred
import com.syrolio.R
import com.syrolio.customcontrols.TitleTextView

@StabilityInferred(parameters = 1)
class MessageSuccessDialog(context: Context, text: String) : Dialog(context, R.style.OverlayDialog) {
    init {
        setContentView(R.layout.dialog_successfully_confirmation)
        // The !! throws if the layout has no title_text_view.
        val messageTextView = findViewById<TitleTextView>(R.id.title_text_view)!!
        messageTextView.text = text
    }

    fun setOnClickListener(clickListener: () -> Unit) {
        val okButton = findViewById<AppCompatButton>(R.id.ok_button)!!
        // The callback runs before dismiss, so it still sees the dialog open.
        okButton.setOnClickListener {
            clickListener()
            dismiss()
        }
    }
}
