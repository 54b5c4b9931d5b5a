/*
 * Declares the Retrofit endpoints of the payment flow. Each is a suspend function, so an error
 * status or a network failure reaches the caller as an exception, which PaymentRepositoryImpl
 * passes through getOrCastAndRethrow.
 */
package com.syrolio.features.payment.data

import com.syrolio.features.payment.data.model.InitiatePaymentRequest
import com.syrolio.features.payment.data.model.InitiatePaymentResponse
import com.syrolio.features.payment.data.model.PaymentDetailsResponse
import com.syrolio.features.payment.data.model.PaymentMethodsResponse
import com.syrolio.features.payment.data.model.PaymentRequest
import com.syrolio.features.payment.data.model.VoucherCalculatingResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentService {

    /**
     * The card methods saved for the user; empty when none is saved.
     */
    @GET("patient/payment/paymentMethods")
    suspend fun getPaymentMethods(): List<PaymentMethodsResponse>

    /**
     * healthcareProvider is an Int here, while calculateVoucherDiscount takes it as a String.
     */
    @GET("patient/payment/paymentDetails")
    suspend fun getPaymentDetails(
        @Query("patientId") patientId: String,
        @Query("timezoneId") timezoneId: String,
        @Query("healthcareProvider") healthcareProvider: Int
    ): PaymentDetailsResponse

    /**
     * Returns the price, total price and currency after applying voucherCode for this patient and
     * provider.
     */
    @GET("patient/payment/calculateVoucher")
    suspend fun calculateVoucherDiscount(
        @Query("patientId") patientId: String,
        @Query("timezoneId") timezoneId: String,
        @Query("voucherCode") voucherCode: String,
        @Query("healthcareProvider") healthcareProvider: String
    ): VoucherCalculatingResponse

    /**
     * Its response carries the payment page and the order id.
     */
    @POST("patient/payment/initiate")
    suspend fun initiatePayment(@Body request: InitiatePaymentRequest): InitiatePaymentResponse

    /**
     * Declared without a return type, so a successful call gives the caller nothing to read.
     */
    @POST("patient/payment/pay")
    suspend fun makePayment(@Body request: PaymentRequest)
}
