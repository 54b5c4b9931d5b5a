/*
 * Mirrors GetPaymentDetailsParams field for field, as a separate type for this request.
 */
package com.syrolio.features.payment.domain.usecase

import com.syrolio.features.booking.appointmentdetails.domain.enums.ClinicianType

data class GetPaymentMethodAndDetailsParams(
    val patientId: String,
    val timezoneId: String,
    val clinicianType: ClinicianType,
)
