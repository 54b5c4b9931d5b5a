/*
 * Holds one non-null resultId string, with value equality from the data class.
 */
package com.syrolio.webservice.entities

data class ResultIdSchema(val resultId: String)
