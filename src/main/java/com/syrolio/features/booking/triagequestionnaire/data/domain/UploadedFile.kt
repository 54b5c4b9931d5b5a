/*
 * Pairs an uploaded file's original name with another name string.
 */
package com.syrolio.features.booking.triagequestionnaire.data.domain

data class UploadedFile(
    val originalName: String,
    val name: String
)
