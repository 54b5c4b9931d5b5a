package com.syrolio.webservice.entities

import java.io.Serializable

/** The My Health promo banner as the server sends it. */
data class MyHealthBannerData(
    val title: String?,
    val text: String?
) : Serializable
