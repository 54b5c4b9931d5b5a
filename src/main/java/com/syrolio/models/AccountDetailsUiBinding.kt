/*
 * Carries every create-account field through to sign-up. Its generated equals, copy and componentN
 * functions cover all thirteen primary-constructor properties, including firstName and lastName
 * when it is built through the shorter constructor.
 */
package com.syrolio.models

import com.syrolio.webservice.entities.ActivationCodeType

/**
 * What the create-account forms collected. The code sign-up has no name fields, so its constructor
 * leaves them null.
 */
data class AccountDetailsUiBinding(
    val activationCodeType: ActivationCodeType?,
    val activationCode: String?,
    val firstName: String?,
    val lastName: String?,
    val dateOfBirth: String?,
    val email: String?,
    val password: String?,
    val phoneNumber: String?,
    val phonePrefixId: String?,
    val oneTimeAccessCode: String?,
    val acceptedTermsAndConditions: Boolean,
    val acceptedUkJurisdiction: Boolean,
    val externalReference: String?
) {
    /**
     * Takes the same arguments without the two name fields, in the same order, and forwards them
     * by position. Reordering either parameter list would silently swap values of the same type,
     * such as email and password.
     */
    constructor(
        activationCodeType: ActivationCodeType?,
        activationCode: String?,
        dateOfBirth: String?,
        email: String?,
        password: String?,
        phoneNumber: String?,
        phonePrefixId: String?,
        oneTimeAccessCode: String?,
        acceptedTermsAndConditions: Boolean,
        acceptedUkJurisdiction: Boolean,
        externalReference: String?
    ) : this(
        activationCodeType, activationCode, null, null, dateOfBirth, email, password, phoneNumber,
        phonePrefixId, oneTimeAccessCode, acceptedTermsAndConditions, acceptedUkJurisdiction, externalReference
    )
}
