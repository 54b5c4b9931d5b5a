/*
 * Carries an activation code and personal sign-up fields; only lastName is reassignable.
 */
package com.syrolio.webservice.entities

data class EditSignUpAccountDetails(
    val activationCode: String,
    val firstName: String,
    var lastName: String,
    val dateOfBirth: String,
    val dcaReferenceNumber: String
)
