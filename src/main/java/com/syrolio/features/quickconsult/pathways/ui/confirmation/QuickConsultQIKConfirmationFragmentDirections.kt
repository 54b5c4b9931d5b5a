/*
 * Builds the navigation action from the confirmation screen to the prescription details screen.
 * The companion function is the only entry point. It wraps the id in a private data class whose
 * arguments Bundle is built fresh on each read.
 */
package com.syrolio.features.quickconsult.pathways.ui.confirmation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.syrolio.R

class QuickConsultQIKConfirmationFragmentDirections private constructor() {

    /**
     * The quick consult id goes on as the details screen's "request_id" argument.
     */
    private data class ActionQuickConsultQikConfirmationToQuickConsultPrescriptionDetailsFragment(
        val quickConsultId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_quick_consult_qik_confirmation_to_quick_consult_prescription_details_fragment

        /**
         * The id is stored under "request_id", not under its own name.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putString("request_id", quickConsultId) }
    }

    companion object {
        fun actionQuickConsultQikConfirmationToQuickConsultPrescriptionDetailsFragment(quickConsultId: String): NavDirections =
            ActionQuickConsultQikConfirmationToQuickConsultPrescriptionDetailsFragment(quickConsultId)
    }
}
