/*
 * Wraps a single email address string in its own data type.
 */
package com.syrolio.webservice.entities

data class EmailSchema(val email: String)
