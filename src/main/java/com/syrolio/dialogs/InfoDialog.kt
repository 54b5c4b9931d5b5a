/*
 * Shows an overlay dialog with a title, optional body text and a close button that dismisses it.
 */
package com.syrolio.dialogs

import android.app.Dialog
import android.content.Context
import android.widget.ImageButton
import android.widget.TextView

import com.syrolio.R

class InfoDialog(context: Context, titleText: String, contentText: String?) : Dialog(context, R.style.OverlayDialog) {

    init {
        setContentView(R.layout.info_dialog)

        findViewById<TextView>(R.id.title_text_view).text = titleText

        // A null contentText leaves the content view empty, because TextView treats a null text as
        // blank.
        findViewById<TextView>(R.id.content_text_view).text = contentText

        findViewById<ImageButton>(R.id.close_button).setOnClickListener {
            dismiss()
        }
    }
}
