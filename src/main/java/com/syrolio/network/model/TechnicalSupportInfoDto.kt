package com.syrolio.network.model

import kotlinx.serialization.Serializable

/** Whether the technical-issues notice is on, and its text. */
@Serializable
data class TechnicalSupportInfoDto(
    val technicalIssuesEnabled: Boolean = false,
    val technicalIssuesText: String? = null
)
