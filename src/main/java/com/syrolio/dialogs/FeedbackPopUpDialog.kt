/*
 * Shows an overlay feedback prompt whose survey and close buttons each call their own callback and
 * then dismiss. The listeners are wired in the constructor, so the dialog is ready to show once
 * built.
 */
package com.syrolio.dialogs

import android.app.Dialog
import android.content.Context
import android.widget.ImageButton

import com.syrolio.R
import com.syrolio.customcontrols.BlueBorderedTransparentButtonExtended

class FeedbackPopUpDialog(context: Context, surveyButtonListener: () -> Unit, closeButtonListener: () -> Unit) : Dialog(context, R.style.OverlayDialog) {
    init {
        setContentView(R.layout.dialog_feedback_pop_up)
        findViewById<BlueBorderedTransparentButtonExtended>(R.id.survey_button).apply {
            setOnClickListener {
                // The callback runs before dismiss(), so it sees the dialog still showing.
                surveyButtonListener()
                dismiss()
            }
        }
        findViewById<ImageButton>(R.id.close_button).apply {
            setOnClickListener {
                closeButtonListener()
                dismiss()
            }
        }
    }
}
