/*
 * Immutable holder for referral data: a link-clicked flag, a deep link target, a scroll position
 * and appointment, follow-up and token strings.
 */
package com.syrolio.models

import com.syrolio.deeplinking.DeepLinkTarget

data class ReferringParams(
    val isBranchLinkClicked: Boolean,
    val target: DeepLinkTarget,
    val scrollTo: String,
    val appointmentId: String,
    val followUpId: String,
    val token: String
)
