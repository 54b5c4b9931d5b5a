/*
 * Selection states of a patient row, each carrying the drawable to use as its background and,
 * optionally, a separate one for a disabled row.
 */
package com.syrolio.features.booking.patientselection.ui.model

import androidx.annotation.DrawableRes
import com.syrolio.R

enum class PatientSelectionItemState(
    @DrawableRes val backgroundRes: Int,
    @DrawableRes val disabledBackgroundRes: Int? = null
) {
    NOT_SELECTED(
        backgroundRes = R.drawable.bg_patient_selection_item_default,
        disabledBackgroundRes = R.drawable.bg_patient_selection_item_default_disabled
    ),
    /**
     * SELECTED has no disabled variant, so its disabledBackgroundRes is null and any reader must
     * handle that.
     */
    SELECTED(
        backgroundRes = R.drawable.bg_patient_selection_item_selected
    ),
    ERROR(
        backgroundRes = R.drawable.bg_patient_selection_item_error,
        disabledBackgroundRes = R.drawable.bg_patient_selection_item_error_disabled
    )
}
