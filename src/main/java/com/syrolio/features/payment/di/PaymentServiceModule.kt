/*
 * Dagger module for payment data access: a request for PaymentRepository gets
 * PaymentRepositoryImpl, and PaymentService is built by Retrofit from its annotated interface.
 */
package com.syrolio.features.payment.di

import com.syrolio.features.payment.data.PaymentRepositoryImpl
import com.syrolio.features.payment.data.PaymentService
import com.syrolio.features.payment.domain.PaymentRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
interface PaymentServiceModule {
    @Binds
    fun providePaymentRepository(
        repo: PaymentRepositoryImpl
    ): PaymentRepository

    companion object {
        /**
         * Singleton scope keeps one Retrofit-created service per component.
         */
        @Singleton
        @Provides
        fun providePaymentService(retrofit: Retrofit): PaymentService =
            retrofit.create(PaymentService::class.java)
    }
}
