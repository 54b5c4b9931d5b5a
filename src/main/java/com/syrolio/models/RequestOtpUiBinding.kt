package com.syrolio.models

/**
 * UI-ready binding for the request OTP stage that only holds information pertaining to the UI state
 */
data class RequestOtpUiBinding(
    val prefixValue: String,
    val phonePrefixId: String,
    val phoneNumber: String
) {

    /**
     * Computed once at construction; being a body property, it is excluded from equals and
     * toString.
     */
    val phoneNumberFormatted = formatPhoneNumber(prefixValue, phoneNumber)

    /**
     * Example: prefix "44" and number "0123" give "+44 123"; prefix "1" keeps "0123" intact.
     */
    private fun formatPhoneNumber(prefixValue: String, phoneNumber: String): String {
        return if (prefixValue == "44" && phoneNumber.startsWith("0")) { // Special case for UK as the 0 is irrelevant
            "+" + prefixValue + " " + phoneNumber.substring(1)
        } else {
            "+" + prefixValue + " " + phoneNumber
        }
    }
}
