/*
 * Contract for each row in the patient selection list: a fixed view type plus a mutable selection
 * state.
 */
package com.syrolio.features.booking.patientselection.ui.model

import com.syrolio.features.booking.patientselection.ui.adapters.PatientSelectionViewType

interface PatientSelectionItem {
    val type: PatientSelectionViewType
    var itemState: PatientSelectionItemState
}
