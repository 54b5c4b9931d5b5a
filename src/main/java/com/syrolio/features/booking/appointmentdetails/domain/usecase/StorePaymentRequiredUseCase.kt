package com.syrolio.features.booking.appointmentdetails.domain.usecase

import com.syrolio.features.booking.appointmentdetails.data.repo.AppointmentDetailsRepo
import javax.inject.Inject

/**
 * Records on the server that the patient's booking needs payment.
 */
class StorePaymentRequiredUseCase @Inject constructor(
    private val repo: AppointmentDetailsRepo
) {
    suspend fun execute(patientId: String) = repo.storePaymentRequired(patientId)
}
