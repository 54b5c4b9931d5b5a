/*
 * Lists the reasons a patient can't be booked, each pairing a message string resource with an
 * optional action string resource.
 */
package com.syrolio.features.booking.patientselection.domain

import androidx.annotation.StringRes
import com.syrolio.R
import com.google.gson.annotations.SerializedName

enum class UnableToBookReasonSchema(
    @StringRes val messageRes: Int,
    @StringRes val actionRes: Int?
) {
    @SerializedName("Unverified")
    UNVERIFIED(R.string.patient_selection_unverified_message, R.string.patient_selection_unverified_link),
    @SerializedName("NotRegisteredAsGuardian")
    NOT_REGISTERED_AS_GUARDIAN(R.string.patient_selection_not_registered_as_guardian_message, R.string.patient_selection_not_registered_as_guardian_link),
    /**
     * A null actionRes means no action text is offered for this reason.
     */
    @SerializedName("IndependantOver18Patient")
    INDEPENDANT_OVER_18_PATIENT(R.string.patient_selection_independant_over_18_message, null),
    ;
}
