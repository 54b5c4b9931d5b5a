/*
 * Shows an overlay-styled dialog saying an appointment is in progress for a guardian, putting the
 * name into a formatted string rendered as markdown, and closing when the ok button is tapped.
 */
package com.syrolio.features.multipleGuardianship.ui

import android.app.Dialog
import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import com.syrolio.R
import com.syrolio.customcontrols.ContentTextView
import com.syrolio.dagger.dependency.providers.MarkdownFacade

internal class AppointmentInProgressDialog(
    context: Context,
    markdownFacade: MarkdownFacade,
    guardianName: String?
) :
    Dialog(context, R.style.OverlayDialog) {

    init {
        setContentView(R.layout.dialog_appointment_in_progress)
        // When guardianName is null, the content view keeps whatever text the layout gives it.
        guardianName?.let {
            // Formatting runs before markdown parsing, so any markdown characters inside the name
            // are parsed as markup too.
            findViewById<ContentTextView>(R.id.dialog_content)!!.text =
                markdownFacade.getSpannedFromMarkdown(
                    String.format(
                        this.context.getString(
                            R.string.multiple_guardianship_appointment_in_progress_dialog_content
                        ), guardianName
                    )
                )
        }

        findViewById<AppCompatButton>(R.id.ok_button)!!.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * The ok button: the same as its listener in init.
         */
        @JvmStatic
        fun onViewClicked(dialog: AppointmentInProgressDialog, view: android.view.View) = dialog.dismiss()
    }
}
