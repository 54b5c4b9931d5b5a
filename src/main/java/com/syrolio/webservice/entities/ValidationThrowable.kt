package com.syrolio.webservice.entities

/**
 * A sign-up or form request the server refused with field errors.
 */
class ValidationThrowable(val errors: List<DcaValidationError>) : Throwable()
