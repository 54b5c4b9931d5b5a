/*
 * Bundles patient, timezone and clinician type for a payment details request.
 */
package com.syrolio.features.payment.domain.usecase

import com.syrolio.features.booking.appointmentdetails.domain.enums.ClinicianType

data class GetPaymentDetailsParams(
    val patientId: String,
    val timezoneId: String,
    val clinicianType: ClinicianType,
)
