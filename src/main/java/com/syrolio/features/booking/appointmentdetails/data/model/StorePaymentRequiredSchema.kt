/*
 * Request body holding only a patient id, and its toString prints just that field.
 */
package com.syrolio.features.booking.appointmentdetails.data.model

data class StorePaymentRequiredSchema(
    val patientId: String
) {
    override fun toString(): String {
        return "StorePaymentRequiredSchema(patientId=$patientId)"
    }
}
