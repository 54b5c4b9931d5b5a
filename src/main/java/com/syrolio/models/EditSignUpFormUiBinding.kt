package com.syrolio.models

/**
 * What the edit sign-up form collected.
 */
data class EditSignUpFormUiBinding(
    val activationCode: String,
    val firstName: String,
    val surname: String,
    val birthDate: String,
    val referenceNumber: String
)
