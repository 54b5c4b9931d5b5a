/*
 * Throwable that carries a nullable server message with its list of errors.
 */
package com.syrolio.models

import com.syrolio.webservice.utils.ServerConstants

data class ServerThrowable(override val message: String?, val errors: List<ServerConstants.Error>) : Throwable()
