/*
 * Serializable benefit entry; all fields are nullable, and a missing type decodes as 0.
 */
package com.syrolio.network.model

import kotlinx.serialization.Serializable

@Serializable
data class DcaPlanBenefitDto(
    val id: String?,
    val name: String?,
    val text: String?,
    val type: Int? = 0,
    val typeText: String?
)
