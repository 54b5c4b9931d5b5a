/*
 * Pairs a fulfillment-in-progress flag with the current fulfiller's name, which may be null.
 */
package com.syrolio.fragments.prescriptions.data.schema

data class PrescriptionFulfillmentInProgress(
    val isPrescriptionFulfillmentInProgress: Boolean,
    val currentFulfillerFullName: String?
)
