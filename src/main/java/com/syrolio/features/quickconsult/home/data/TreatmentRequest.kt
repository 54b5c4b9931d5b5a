/*
 * Holds one quick consult request row and the statuses it can have. Each status pairs the server's
 * spelling with a string resource to display. fromValue matches a server value ignoring case:
 * "inprogress" gives IN_PROGRESS, and an unknown value such as "Pending" gives NEW.
 */
package com.syrolio.features.quickconsult.home.data

import androidx.annotation.StringRes
import com.syrolio.R

/**
 * One row of the patient's quick consult requests.
 */
data class TreatmentRequest(
    val id: String,
    val referenceNumber: String,
    val status: TreatmentRequestStatus,
    val createdOn: String,
    val pathwayId: String,
    val name: String,
)

enum class TreatmentRequestStatus(val value: String, @StringRes val words: Int) {
    NEW("New", R.string.quick_consult_status_new),
    IN_PROGRESS("InProgress", R.string.quick_consult_status_in_progress),
    COMPLETED("Completed", R.string.quick_consult_status_completed),
    CLOSED("Closed", R.string.quick_consult_status_closed);

    /**
     * Only COMPLETED and CLOSED give true.
     */
    val isClosedOrCompleted: Boolean
        get() = this == COMPLETED || this == CLOSED

    companion object {
        /**
         * Case-insensitive; an unknown status counts as NEW.
         */
        fun fromValue(value: String): TreatmentRequestStatus =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NEW
    }
}
