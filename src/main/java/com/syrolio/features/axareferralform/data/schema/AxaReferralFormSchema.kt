package com.syrolio.features.axareferralform.data.schema

/**
 * The partner self-referral form as sent to the server.
 */
data class AxaReferralFormSchema(
    val firstName: String,
    val lastName: String,
    val declarationAccepted: Boolean,
    val email: String,
    val membershipIdentity: String,
    val phoneNumber: String,
    val dateOfBirth: String,
    val secondaryPhonePicker: String
) {
    val membershipNumber: String
        get() = membershipIdentity
}
