/*
 * Maps the payment entity to its UI model, copying only the page and the order id.
 */
package com.syrolio.features.payment.domain.model

import com.syrolio.features.booking.payment.ui.model.InitiatePaymentUiModel

fun InitiatePaymentEntity.toUiModel() = InitiatePaymentUiModel(page = page, orderId = orderId)
