package com.syrolio.webservice.entities

/**
 * Body of the patient/signup create-account requests (lead, over-18, partner, corporate voucher).
 */
data class AccountDetails(
    val activationCodeType: ActivationCodeType?,
    val activationCode: String?,
    val firstName: String?,
    val lastName: String?,
    val dateOfBirth: String?,
    val email: String?,
    val password: String?,
    val mobilePhoneNumber: String?,
    val mobilePhonePrefixId: String?,
    val oneTimeAccessCode: String?,
    val acceptTermsAndConditions: Boolean,
    val acceptUkJurisdiction: Boolean,
    val externalReference: String?,
    val contactPermissions: ContactPermissions
)
