/*
 * Appointment-details data that the booking flow reads and writes for one patient.
 */
package com.syrolio.features.booking.appointmentdetails.data.repo

import com.syrolio.webservice.entities.DcaPlanBenefit

interface AppointmentDetailsRepo {
    suspend fun getPlanBenefitsByPatientId(patientId: String): List<DcaPlanBenefit>

    suspend fun storePaymentRequired(patientId: String)
}
