package com.syrolio.features.booking.patientselection.data

import com.syrolio.features.booking.patientselection.domain.BookablePatient
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The patients the user may book for, and whether a booking for one of them must be paid.
 */
class BookablePatientsRepo @Inject constructor(retrofit: Retrofit) {

    private val service: BookablePatientsService = retrofit.create(BookablePatientsService::class.java)

    /**
     * The user first, then under-18 and over-18 dependants.
     */
    suspend fun getBookablePatients(userId: String): List<BookablePatient> =
        BookablePatientSchemaMapper.fromApiToDomain(service.getBookablePatients(userId))

    suspend fun isPaymentRequired(patientId: String): PaymentDetails =
        service.getPaymentDetails(patientId)

    interface BookablePatientsService {
        @GET("patient/appointment/bookablePatients")
        suspend fun getBookablePatients(@Query("userId") userId: String): BookablePatientsSchema

        @GET("patient/appointment/isPaymentRequired")
        suspend fun getPaymentDetails(@Query("patientId") patientId: String): PaymentDetails
    }
}
