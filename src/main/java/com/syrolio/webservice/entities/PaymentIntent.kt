/*
 * Carries whether the payment needs further action, along with its client secret.
 */
package com.syrolio.webservice.entities

data class PaymentIntent(
        val requiresAction: Boolean,
        val clientSecret: String
)
