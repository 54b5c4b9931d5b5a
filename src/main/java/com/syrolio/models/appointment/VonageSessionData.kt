package com.syrolio.models.appointment

/** The video session to join for a consultation, and the patient's token for it. */
data class VonageSessionData(
    val sessionId: String,
    val vonageToken: String
)
