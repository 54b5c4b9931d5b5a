/*
 * Implements the payment repository over the REST service. Each method makes a single service call
 * inside runCatching, hands the Result and a Gson instance to getOrCastAndRethrow, and maps the
 * returned response into a domain model. The only state the methods share is that Gson instance
 * and the service.
 */
package com.syrolio.features.payment.data

import com.google.gson.Gson
import com.syrolio.features.core.network.utils.getOrCastAndRethrow
import com.syrolio.features.payment.data.model.InitiatePaymentRequest
import com.syrolio.features.payment.data.model.InitiatePaymentResponseMapper
import com.syrolio.features.payment.data.model.PaymentRequest
import com.syrolio.features.payment.domain.PaymentRepository
import com.syrolio.features.payment.domain.model.AppointmentPaymentDetails
import com.syrolio.features.payment.domain.model.InitiatePaymentEntity
import com.syrolio.features.payment.domain.model.PaymentMethod
import com.syrolio.features.payment.domain.model.PaymentType
import com.syrolio.features.payment.domain.model.VoucherDiscount
import com.syrolio.features.payment.domain.usecase.CalculateVoucherDiscountUseCaseParams
import com.syrolio.features.payment.domain.usecase.GetPaymentDetailsParams
import com.syrolio.features.payment.domain.usecase.InitialPaymentParams
import com.syrolio.features.payment.domain.usecase.MakePaymentParams
import javax.inject.Inject

class PaymentRepositoryImpl @Inject constructor(
    private val service: PaymentService
) : PaymentRepository {

    /**
     * A single Gson instance, created with the repository, is passed to getOrCastAndRethrow on
     * every call.
     */
    private val gson = Gson()

    /**
     * Only the first method in the service's list is used; an empty list yields null.
     */
    override suspend fun getPaymentMethod(): PaymentMethod? =
        runCatching { service.getPaymentMethods() }.getOrCastAndRethrow(gson).firstOrNull()?.let {
            PaymentMethod(
                id = it.id,
                last4 = it.methodDetails.last4,
                expiryMonth = it.methodDetails.expiryMonth,
                expiryYear = it.methodDetails.expiryYear,
                cardholderName = it.methodDetails.cardholderName,
                brand = it.methodDetails.brand
            )
        }

    override suspend fun getPaymentDetails(params: GetPaymentDetailsParams): AppointmentPaymentDetails =
        runCatching {
            // The clinician type is sent as its domainValue, which fills the Int
            // healthcareProvider query.
            service.getPaymentDetails(params.patientId, params.timezoneId, params.clinicianType.domainValue)
        }.getOrCastAndRethrow(gson).let {
            // paymentType arrives as a raw value and is converted by PaymentType.map; the other
            // fields are copied unchanged.
            AppointmentPaymentDetails(
                paymentType = PaymentType.map(it.paymentType),
                price = it.price,
                totalPrice = it.totalPrice,
                currency = it.currency,
                canAddVoucher = it.canAddVoucher
            )
        }

    override suspend fun calculateVoucherDiscount(params: CalculateVoucherDiscountUseCaseParams): VoucherDiscount =
        runCatching {
            // Unlike getPaymentDetails, the provider here is passed through unchanged as a String.
            service.calculateVoucherDiscount(params.patientId, params.timezoneId, params.voucherCode, params.healthcareProvider)
        }.getOrCastAndRethrow(gson).let {
            VoucherDiscount(price = it.price, totalPrice = it.totalPrice, currency = it.currency)
        }

    override suspend fun initiatePayment(params: InitialPaymentParams): InitiatePaymentEntity {
        val response = runCatching {
            // productType is sent as its type value, and voucherCode may be null.
            service.initiatePayment(
                InitiatePaymentRequest(
                    productType = params.productType.type,
                    productId = params.productId,
                    voucherCode = params.voucherCode
                )
            )
        }.getOrCastAndRethrow(gson)
        // A new mapper is created on each call to turn the response into the entity that carries
        // the page and the order id.
        return InitiatePaymentResponseMapper().map(response)
    }

    /**
     * No value is produced; the result is the Unit of the service call once getOrCastAndRethrow
     * returns.
     */
    override suspend fun makePayment(params: MakePaymentParams) =
        runCatching {
            service.makePayment(
                PaymentRequest(
                    paymentMethodId = params.paymentMethodId,
                    orderId = params.orderId,
                    productId = params.productId,
                    productType = params.productType.type,
                    voucherCode = params.voucherCode
                )
            )
        }.getOrCastAndRethrow(gson)
}
