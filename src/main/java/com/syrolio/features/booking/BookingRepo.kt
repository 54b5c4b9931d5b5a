package com.syrolio.features.booking

import com.syrolio.features.booking.appointmentdetails.data.model.RecommendedServiceSchema
import com.syrolio.features.booking.data.BookAppointmentSchema
import com.syrolio.features.booking.patientselection.data.BookingResponseSchema
import com.syrolio.features.booking.triagequestionnaire.data.TriageQuestionnaireService
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Books the appointment put together in the booking journey, and reads back the service
 * recommended for earlier triage answers.
 */
class BookingRepo @Inject constructor(
    retrofit: Retrofit,
    private val triageQuestionnaireService: TriageQuestionnaireService
) {

    private val bookingService: BookingService = retrofit.create(BookingService::class.java)

    suspend fun bookAppointment(appointmentRequest: BookAppointmentSchema): BookingResponseSchema =
        bookingService.bookAppointment(appointmentRequest)

    /**
     * The recommendation stored with the triage answers of that id; null when there are none.
     */
    suspend fun getRecommendedService(triageAnswersId: String): RecommendedServiceSchema? =
        triageQuestionnaireService.getTriageAnswers(triageAnswersId)?.recommendedService

    interface BookingService {
        @POST("patient/appointment/book")
        suspend fun bookAppointment(@Body appointmentRequest: BookAppointmentSchema): BookingResponseSchema
    }
}
