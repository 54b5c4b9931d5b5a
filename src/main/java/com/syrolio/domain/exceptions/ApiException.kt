/*
 * Exception for API failures that can carry a numeric code and an error description.
 */
package com.syrolio.domain.exceptions

class ApiException(message: String? = null, val code: Int? = null, val errorDesc: String? = null) : Exception(message)
