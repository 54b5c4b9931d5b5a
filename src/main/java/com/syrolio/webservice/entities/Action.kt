package com.syrolio.webservice.entities

import java.io.Serializable

/** What choosing an option leads to: a label and the link it opens. */
data class Action(
    val title: String?,
    val url: String?
) : Serializable
