/*
 * Presents a bottom sheet asking to confirm a guardian deletion: it inflates its layout, then
 * wires a no button that only closes the sheet and a yes button that notifies the registered
 * listener before closing. The listener must be set, through setDialogListener or the public
 * field, before yes is tapped, or the tap just dismisses.
 */
package com.syrolio.features.multipleGuardianship.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.syrolio.R
import com.syrolio.customcontrols.TitleTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class GuardianDeleteDialog : BottomSheetDialogFragment() {

    /**
     * A plain field is not restored when the fragment is recreated, so it stays null until set
     * again.
     */
    var guardianDeleteDialogListener: GuardianDeleteDialogListener? = null

    override fun getTheme() = R.style.InformationBottomSheet

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_guardian_delete, container, false)
    }

    fun setDialogListener(listener: GuardianDeleteDialogListener) {
        guardianDeleteDialogListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lookups are null-safe, so a missing dialog or button leaves that tap unhandled
        // instead of throwing.
        dialog?.findViewById<TitleTextView>(R.id.no_button)?.setOnClickListener {
            dismiss()
        }
        dialog?.findViewById<AppCompatButton>(R.id.yes_button)?.setOnClickListener {
            // The listener runs first, then the sheet closes.
            guardianDeleteDialogListener?.onYesButtonClick()
            dismiss()
        }
    }

    interface GuardianDeleteDialogListener {
        fun onYesButtonClick()
    }
}
