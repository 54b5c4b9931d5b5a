/*
 * Shows a dialog that the user cannot cancel. Its body text comes from a string resource id, and
 * its secondary button appears only when goToMyProfileButtonVisibility is true. That same flag
 * chooses between the non-resident and PAYG analytics events, both when the dialog is shown and
 * when it is exited. Each button runs its supplied callback and then dismisses the dialog, but
 * only the exit path logs an event.
 */
package com.syrolio.features.booking.patientselection.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.syrolio.databinding.DialogNonGbResidentBinding
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.util.DialogHelper
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport
import javax.inject.Inject

@ExcludeFromJacocoGeneratedReport
class NonResidentDialog @Inject constructor(
    private val analytics: BookAppointmentAnalyticsManager,
    private val dialogBodyText: Int,
    private val goToMyProfileButtonVisibility: Boolean,
    private val onMyProfileClicked: () -> Unit,
    private val onExitClicked: () -> Unit
) : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogNonGbResidentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogNonGbResidentBinding.inflate(inflater)
        // Back presses and outside taps do not close the dialog, so the user can leave it only
        // through the buttons.
        isCancelable = false
        // Clears the window's default background so only the inflated layout draws.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // getString requires dialogBodyText to be a string resource id.
        binding.dialogBody.text = getString(dialogBodyText)
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        binding.dialogActionSecondary.visibility =
            if (goToMyProfileButtonVisibility) View.VISIBLE else View.GONE
        binding.dialogActionPrimary.setOnClickListener(::onExitClick)
        binding.dialogActionSecondary.setOnClickListener(::onMyProfileClick)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (goToMyProfileButtonVisibility) analytics.nonResidentDialogShown()
        else analytics.PAYGDialogShown()
        // Scaling runs only when the dialog, the display and the window attributes are all
        // non-null; otherwise the dialog keeps its default size.
        dialog?.let { dialog ->
            context?.display?.let { display ->
                this.dialog?.window?.attributes?.let { params ->
                    DialogHelper.scale(
                        WIDTH_SCALING,
                        dialog,
                        display,
                        params
                    )
                }
            }
        }
    }

    private fun onMyProfileClick(view: View) {
        onMyProfileClicked()
        dismiss()
    }

    private fun onExitClick(view: View) {
        // The caller's callback runs before the analytics event and the dismissal.
        onExitClicked()
        if (goToMyProfileButtonVisibility) analytics.nonResidentDialogExited()
        else analytics.PAYGDialogExited()
        dismiss()
    }

    companion object {
        /**
         * Fraction passed to DialogHelper.scale.
         */
        private const val WIDTH_SCALING = 0.9f
    }
}
