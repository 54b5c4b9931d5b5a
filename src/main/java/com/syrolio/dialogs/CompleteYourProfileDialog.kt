/*
 * Shows an overlay dialog asking the user to complete their profile. The close and go-back
 * controls only dismiss it.
 */
package com.syrolio.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button

import com.syrolio.R

class CompleteYourProfileDialog(context: Context) : Dialog(context, R.style.OverlayDialog) {

    init {
        setContentView(R.layout.dialog_complete_your_profile)

        findViewById<View>(R.id.close_wizard_btn).setOnClickListener {
            // The isShowing guard means a tap that lands after dismissal does nothing.
            if (isShowing) dismiss()
        }

        findViewById<Button>(R.id.go_back_btn).setOnClickListener {
            if (isShowing) dismiss()
        }
    }

    /**
     * Attaches the action and also shows the dialog, so callers should not call show() themselves.
     * The dialog is dismissed before clickListener runs.
     */
    fun setupCompleteButton(clickListener: () -> Unit) {
        findViewById<Button>(R.id.complete_btn).setOnClickListener {
            if (isShowing) dismiss()
            clickListener()
        }

        show()
    }
}
