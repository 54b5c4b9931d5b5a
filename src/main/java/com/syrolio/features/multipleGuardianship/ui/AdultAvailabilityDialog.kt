/*
 * Shows an overlay-styled dialog telling the user no adults are available, reusing the referral
 * consent layout with its own title and body text, and closing when the ok button is tapped.
 */
package com.syrolio.features.multipleGuardianship.ui

import android.app.Dialog
import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import com.syrolio.R
import com.syrolio.customcontrols.ContentTextView
import com.syrolio.customcontrols.TitleTextView

internal class AdultAvailabilityDialog(context: Context) : Dialog(context, R.style.OverlayDialog) {

    init {
        setContentView(R.layout.dialog_update_refresh_referral_consent)
        // The layout must contain each looked-up id; the !! throws if a view is missing, so
        // changing the layout can crash construction.
        findViewById<TitleTextView>(R.id.dialog_header)!!.text =
            context.getText(R.string.multiple_guardianship_no_available_adults_title)
        findViewById<ContentTextView>(R.id.dialog_content)!!.text =
            context.getText(R.string.multiple_guardianship_no_available_adults_body)

        // Dismissing is the only action, so no result is reported to the caller.
        findViewById<AppCompatButton>(R.id.ok_button)!!.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * The ok button: the same as its listener in init.
         */
        @JvmStatic
        fun onViewClicked(dialog: AdultAvailabilityDialog, view: android.view.View) = dialog.dismiss()
    }
}
