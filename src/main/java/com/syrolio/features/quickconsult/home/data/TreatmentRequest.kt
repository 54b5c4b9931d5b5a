package com.syrolio.features.quickconsult.home.data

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

enum class TreatmentRequestStatus(val value: String) {
    NEW("New"),
    IN_PROGRESS("InProgress"),
    COMPLETED("Completed"),
    CLOSED("Closed");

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
