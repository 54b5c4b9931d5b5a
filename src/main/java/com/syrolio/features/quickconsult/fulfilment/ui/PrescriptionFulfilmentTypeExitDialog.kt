package com.syrolio.features.quickconsult.fulfilment.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.activities.DispatchingObserver
import com.syrolio.fragments.prescriptions.data.schema.PrescriptionId
import com.syrolio.util.Event
import com.syrolio.viewmodels.prescriptions.PrescriptionsViewModel
import dagger.android.support.DaggerAppCompatDialogFragment
import javax.inject.Inject

/**
 * Asks whether to leave choosing how to get the prescription. Leaving releases the prescription
 * on the server and then closes the whole fulfilment screen.
 */
class PrescriptionFulfilmentTypeExitDialog() : DaggerAppCompatDialogFragment() {

    /** The id is kept in the arguments, so a dialog that the framework re-creates keeps it. */
    constructor(prescriptionId: String?) : this() {
        arguments = bundleOf(KEY_PRESCRIPTION_ID to prescriptionId)
    }

    private val prescriptionId: String?
        get() = arguments?.getString(KEY_PRESCRIPTION_ID)

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val prescriptionsViewModel by lazy { factory.create(PrescriptionsViewModel::class.java) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        prescriptionsViewModel.abandonCollectingPrescriptionEvent.observe(this, DispatchingObserver(this, 3))
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.book_appt_exit_overlay_title)
            .setMessage(R.string.book_appt_exit_overlay_message)
            .setPositiveButton(R.string.book_appt_exit_btn, null)
            .setNegativeButton(R.string.cancel) { _, _ -> dismiss() }
            .create()
        // The dialog stays open until the release is answered: onEvent then closes it and the
        // activity (a dismissed dialog would no longer observe the event).
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                prescriptionsViewModel.leavePrescriptionFulfillment(PrescriptionId(prescriptionId.orEmpty()))
            }
        }
        return dialog
    }

    companion object {
        private const val KEY_PRESCRIPTION_ID = "prescriptionId"

        /**
         * The prescription was released: close the dialog and the fulfilment activity.
         */
        @JvmStatic
        fun onEvent(dialog: PrescriptionFulfilmentTypeExitDialog, event: Event<*>?) {
            if (event?.getContentIfNotHandled() == null) return
            dialog.activity?.finish()
            dialog.dismissAllowingStateLoss()
        }
    }
}
