/*
 * Product kinds whose toString returns the type label rather than the constant name.
 */
package com.syrolio.features.payment.data.model

enum class ProductType(val type: String) {
    APPOINTMENT("Appointment");
    override fun toString(): String = type
}
