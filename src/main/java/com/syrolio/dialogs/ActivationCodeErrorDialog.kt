/*
 * Shows an overlay dialog for an activation code error, with a title taken from a string resource
 * and a message rendered as HTML with its links enabled. The views are set up during construction,
 * so a caller only needs to call show(). The close control and the try-again button both just
 * dismiss it.
 */
package com.syrolio.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.annotation.StringRes

import com.syrolio.R
import com.syrolio.extension.setTextAsHTMLWithLinksEnabled

class ActivationCodeErrorDialog(
    context: Context,
    @StringRes
    title: Int,
    message: String
) : Dialog(context, R.style.OverlayDialog) {

    init {
        setupViews(title, message)
    }

    private fun setupViews(@StringRes title: Int, message: String) {
        // The layout has to be set before the findViewById lookups below, because they search this
        // content view.
        setContentView(R.layout.dialog_code_not_recognised)

        val titleTextView = findViewById<TextView>(R.id.title_text_view)
        titleTextView.setText(title)

        val messageTextView = findViewById<TextView>(R.id.message_text_view)
        messageTextView.setTextAsHTMLWithLinksEnabled(message)

        // The close control is looked up as a plain View, so any view type in the layout works.
        findViewById<View>(R.id.close_wizard_btn).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.try_again_btn).setOnClickListener { dismiss() }
    }
}
