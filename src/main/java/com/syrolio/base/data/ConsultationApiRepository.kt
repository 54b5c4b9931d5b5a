/*
 * Forwards join and leave to the injected ConsultationService unchanged, so callers get its
 * results and exceptions directly and must call both from a coroutine.
 */
package com.syrolio.base.data

import com.syrolio.base.data.schema.AppointmentId
import com.syrolio.base.data.schema.JoinAppointmentResponse
import retrofit2.Response
import javax.inject.Inject

/**
 * Consultation calls of the appointments list and the video screen.
 */
class ConsultationApiRepository @Inject constructor(
    private val consultationService: ConsultationService
) {

    suspend fun joinToAppointment(appointmentId: AppointmentId): JoinAppointmentResponse =
        consultationService.joinToAppointment(appointmentId)

    suspend fun leaveAppointment(appointmentId: AppointmentId): Response<Unit> =
        consultationService.leaveAppointment(appointmentId)
}
