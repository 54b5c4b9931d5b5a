/*
 * Holds a technical-issues enabled flag together with its text.
 */
package com.syrolio.domain.model

data class TechnicalSupportInfo(
    val technicalIssuesEnabled: Boolean,
    val technicalIssuesText: String
)
