/*
 * Describes a received result by type and receipt time; documentId and url may be null.
 */
package com.syrolio.webservice.entities

data class DataSchema(
        val type: String,
        val documentId: String?,
        val url: String?,
        val resultReceivedOn: String
)
