package com.syrolio.features.booking.patientselection.ui.adapters

/**
 * Row types of the patient selection list; type is the adapter view type.
 */
enum class PatientSelectionViewType(val type: Int) {
    HEADER(0),
    PATIENT(1),
    MANAGE_ACCOUNT(2),
    UNABLE_TO_BOOK(3),
    NONE_SELECTED(4),
    WHO_CAN_YOU_BOOK_FOR(5)
}
