/*
 * Converts sign-up form bindings into the request entities sent to the web service; each mapping
 * copies fields one to one, renaming some to match the entity.
 */
package com.syrolio.extension

import com.syrolio.models.AccountDetailsUiBinding
import com.syrolio.models.EditSignUpFormUiBinding
import com.syrolio.webservice.entities.AccountDetails
import com.syrolio.webservice.entities.ContactPermissions
import com.syrolio.webservice.entities.EditSignUpAccountDetails

/**
 * The binding holds no contact permissions, so the caller supplies them; phoneNumber and
 * phonePrefixId become the mobile phone fields.
 */
fun AccountDetailsUiBinding.mapToAccountDetails(contactPermissions: ContactPermissions) = AccountDetails(
    activationCodeType = activationCodeType,
    activationCode = activationCode,
    firstName = firstName,
    lastName = lastName,
    dateOfBirth = dateOfBirth,
    email = email,
    password = password,
    mobilePhoneNumber = phoneNumber,
    mobilePhonePrefixId = phonePrefixId,
    oneTimeAccessCode = oneTimeAccessCode,
    acceptTermsAndConditions = acceptedTermsAndConditions,
    acceptUkJurisdiction = acceptedUkJurisdiction,
    externalReference = externalReference,
    contactPermissions = contactPermissions
)

fun EditSignUpFormUiBinding.mapToEditSignUpDetails() = EditSignUpAccountDetails(
    activationCode = activationCode,
    firstName = firstName,
    lastName = surname,
    dateOfBirth = birthDate,
    dcaReferenceNumber = referenceNumber
)
