/*
 * Retrofit builds the calls from this interface; both PUT the AppointmentId as the request body.
 */
package com.syrolio.base.data

import com.syrolio.base.data.schema.AppointmentId
import com.syrolio.base.data.schema.JoinAppointmentResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

/**
 * Joining and leaving the video consultation of an appointment.
 */
interface ConsultationService {

    /**
     * Returns the parsed body and throws HttpException on a non-2xx status.
     */
    @PUT("patient/appointment/join")
    suspend fun joinToAppointment(@Body appointmentId: AppointmentId): JoinAppointmentResponse

    /**
     * Wrapped in Response, so an error status comes back as a value for the caller to check.
     */
    @PUT("patient/appointment/leave")
    suspend fun leaveAppointment(@Body appointmentId: AppointmentId): Response<Unit>
}
