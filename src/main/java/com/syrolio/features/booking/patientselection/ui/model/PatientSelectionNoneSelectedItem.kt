/*
 * Singleton item for the none-selected row; its type is always NONE_SELECTED, and its mutable
 * itemState, starting at NOT_SELECTED, is shared by every use of the object.
 */
package com.syrolio.features.booking.patientselection.ui.model

import com.syrolio.features.booking.patientselection.ui.adapters.PatientSelectionViewType

object PatientSelectionNoneSelectedItem : PatientSelectionItem {
    override val type: PatientSelectionViewType
        get() = PatientSelectionViewType.NONE_SELECTED
    override var itemState: PatientSelectionItemState =
        PatientSelectionItemState.NOT_SELECTED
}
