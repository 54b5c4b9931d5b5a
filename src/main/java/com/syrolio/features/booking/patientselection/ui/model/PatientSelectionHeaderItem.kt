/*
 * Singleton item for the header row; its type is always HEADER, and as an object its mutable
 * itemState, starting at NOT_SELECTED, is shared by every place it is used.
 */
package com.syrolio.features.booking.patientselection.ui.model

import com.syrolio.features.booking.patientselection.ui.adapters.PatientSelectionViewType

object PatientSelectionHeaderItem : PatientSelectionItem {
    override val type: PatientSelectionViewType
        get() = PatientSelectionViewType.HEADER
    override var itemState: PatientSelectionItemState =
        PatientSelectionItemState.NOT_SELECTED
}
