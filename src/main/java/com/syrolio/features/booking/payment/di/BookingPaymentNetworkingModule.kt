/*
 * Gives Dagger one BookingPaymentService per component, created by the injected Retrofit instance
 * from the service interface.
 */
package com.syrolio.features.booking.payment.di

import com.syrolio.features.booking.payment.data.BookingPaymentService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object BookingPaymentNetworkingModule {
    @Singleton
    @Provides
    fun provideBookingPaymentService(retrofit: Retrofit): BookingPaymentService {
        return retrofit.create(BookingPaymentService::class.java)
    }
}
