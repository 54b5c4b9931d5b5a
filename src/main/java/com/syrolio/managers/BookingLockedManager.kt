package com.syrolio.managers

import com.syrolio.helpers.SchedulerProvider
import com.syrolio.webservice.entities.BookingLocked
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.GET

/**
 * The server decides the lock: locked until a payment is made (with the address to pay at) or
 * until the policy holder acts, or not locked.
 */
class BookingLockedManager @Inject constructor(
    retrofit: Retrofit,
    private val schedulerProvider: SchedulerProvider
) : BookingLockedManagerContract {

    private val service: BookingLockedService = retrofit.create(BookingLockedService::class.java)

    override val isBookingLocked: Single<BookingLocked>
        get() = service.getBookingLocked().observeOn(schedulerProvider.ui())

    interface BookingLockedService {
        @GET("patient/appointment/bookingLocked")
        fun getBookingLocked(): Single<BookingLocked>
    }
}
