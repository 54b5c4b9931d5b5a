/*
 * Shows an overlay dialog confirming exit from the quick consult pathway. Construction inflates
 * the layout and wires Cancel to dismiss. Callers attach their own actions to the close image and
 * the Exit button through the two setters.
 */
package com.syrolio.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageButton

import com.syrolio.R

class QuickConsultPathwayExitDialog(context: Context) : Dialog(context, R.style.OverlayDialog) {
    /**
     * These lateinit fields are assigned by setupViews in init, so they are set before any setter
     * can run.
     */
    private lateinit var cancelButton: Button
    private lateinit var exitButton: Button
    private lateinit var closeImageButton: ImageButton

    init {
        setupViews()
    }

    private fun setupViews() {
        setContentView(R.layout.dialog_exit_quick_consult_pathway)
        // The close image gets no listener here, so tapping it does nothing until
        // setCancelImageButtonClickListener is called.
        closeImageButton = findViewById(R.id.close_image_btn)
        cancelButton = findViewById(R.id.cancel_button)
        cancelButton.setOnClickListener {
            if (isShowing) dismiss()
        }
        // Like the close image, Exit has no listener until setExitButtonClickListener is called.
        exitButton = findViewById(R.id.exit_button)
    }

    fun setCancelImageButtonClickListener(onClickListener: View.OnClickListener?) {
        // Tapping the button also dismisses the dialog; passing null removes any earlier listener.
        closeImageButton.setOnClickListener { v ->
            dismiss()
            // The forwarded listener receives the tapped view and runs after dismiss().
            onClickListener?.onClick(v)
        }
    }

    /**
     * Dismisses first and then forwards the click; with null, the tap only dismisses.
     */
    fun setExitButtonClickListener(onClickListener: View.OnClickListener?) {
        exitButton.setOnClickListener { v ->
            dismiss()
            onClickListener?.onClick(v)
        }
    }
}
