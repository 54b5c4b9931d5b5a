/*
 * Shows an overlay dialog whose OK button only dismisses it; when a guardian name is given, the
 * body is a string resource with that name inserted via format, then rendered from markdown.
 */
package com.syrolio.activities.multipleGuardianship.ui

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.syrolio.R
import com.syrolio.customcontrols.ContentTextView
import com.syrolio.dagger.dependency.providers.MarkdownFacade

class PrescriptionInProgressDialog(
        context: Context,
        markdownFacade: MarkdownFacade,
        guardianName: String?
) : Dialog(context, R.style.OverlayDialog) {

  init {
    setContentView(R.layout.dialog_prescription_in_progress)

    // With a null name the content view keeps whatever text the layout defines.
    guardianName?.let { name ->
      val content: TextView = findViewById<ContentTextView>(R.id.dialog_content)

      content.text = markdownFacade.getSpannedFromMarkdown(
              this.context.getString(R.string.multiple_guardianship_prescription_in_progress_dialog_content).format(name))
    }

    findViewById<AppCompatButton>(R.id.ok_button).setOnClickListener { dismiss() }
  }

}
