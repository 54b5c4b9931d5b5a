/*
 * Serializable holder for a title, an optional intro and a list of Option entries.
 */
package com.syrolio.webservice.entities

import java.io.Serializable

data class SpecialistReferralAdditionalOptions(
        val title: String,
        val intro: String?,
        val options: List<Option>
) : Serializable
