/*
 * Implements the appointment details repository on the injected service, passing the patient id
 * through; storing the payment need first wraps the id in its request schema.
 */
package com.syrolio.features.booking.appointmentdetails.data.repo

import com.syrolio.features.booking.appointmentdetails.data.AppointmentDetailsService
import com.syrolio.features.booking.appointmentdetails.data.model.StorePaymentRequiredSchema
import javax.inject.Inject

class AppointmentDetailsApiRepo @Inject constructor(
    private val service: AppointmentDetailsService
) : AppointmentDetailsRepo {

    override suspend fun getPlanBenefitsByPatientId(patientId: String) =
        service.getPlanBenefitsByUserId(patientId)

    override suspend fun storePaymentRequired(patientId: String) =
        service.storePaymentRequired(StorePaymentRequiredSchema(patientId))
}
