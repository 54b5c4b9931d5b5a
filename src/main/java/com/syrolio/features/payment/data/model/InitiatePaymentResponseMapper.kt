/*
 * Turns a payment start response into a domain entity whose page calls back into the app's
 * JavaScript interface. map decodes the Base64 page as UTF-8, replaces every quoted success and
 * error placeholder with a call on that interface object, and re-encodes the result as Base64
 * without padding, all on the given dispatcher.
 */
package com.syrolio.features.payment.data.model

import android.util.Base64
import com.syrolio.features.payment.domain.model.InitiatePaymentEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.text.Charsets

internal class InitiatePaymentResponseMapper {

    companion object {
        const val PAYMENT_WEB_VIEW_INTERFACE_NAME = "PaymentWebViewInterface"

        // Placeholders in the payment page that are swapped for calls to the JavaScript interface
        private const val ON_SUCCESS_ACTION_JAVASCRIPT = "\"*SuccessAction*\""
        private const val ON_SUCCESS_ACTION = "$PAYMENT_WEB_VIEW_INTERFACE_NAME.onSuccess()"

        private const val ON_ERROR_ACTION_JAVASCRIPT = "\"*ErrorAction*\""
        /**
         * The page must have a variable named message in scope where the error placeholder sits.
         */
        private const val ON_ERROR_ACTION = "$PAYMENT_WEB_VIEW_INTERFACE_NAME.onError(message)"
    }

    /**
     * Android's Base64.decode throws IllegalArgumentException if the input is not valid Base64.
     */
    fun decodeBase64ToString(base64String: String): String = Base64.decode(base64String, Base64.DEFAULT).toString(
        Charsets.UTF_8,
    )

    suspend fun map(
        response: InitiatePaymentResponse,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ): InitiatePaymentEntity = withContext(dispatcher) {
        InitiatePaymentEntity(
            page = replaceStringAndEncodeToBase64(decodeBase64ToString(response.page)),
            orderId = response.orderId,
        )
    }

    fun replaceStringAndEncodeToBase64(string: String): String {
        val newString = string
            .replace(ON_SUCCESS_ACTION_JAVASCRIPT, ON_SUCCESS_ACTION)
            .replace(ON_ERROR_ACTION_JAVASCRIPT, ON_ERROR_ACTION)
        // NO_PADDING drops trailing '=' characters, so consumers must accept unpadded Base64.
        return Base64.encodeToString(newString.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
    }
}
