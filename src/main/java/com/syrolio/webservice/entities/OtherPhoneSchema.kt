/*
 * Holds a secondary phone number and its prefix id, both required.
 */
package com.syrolio.webservice.entities

data class OtherPhoneSchema(
        val otherPhoneNumber: String,
        val otherPhonePrefixId: String
)
