package com.syrolio.fragments.myhealth.ui.models

import androidx.annotation.IdRes

/**
 * One partner link under a piece of content: [partnerLinkClickableText] is the part of
 * [partnerText] that opens [url] through the navigation [action]. A null action draws the link
 * without a target.
 */
data class MyHealthPartnerExternalProviderUiBinding(
    val partnerText: String,
    val partnerLinkClickableText: CharSequence,
    val url: String,
    @IdRes val action: Int?
)
