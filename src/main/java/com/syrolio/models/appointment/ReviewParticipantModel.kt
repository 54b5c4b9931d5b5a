package com.syrolio.models.appointment

import java.io.Serializable

/** A clinician who took part in a specialist review: name, one-line credentials, photo and signature. */
data class ReviewParticipantModel(
    val fullName: String,
    val info: String,
    val image: String?,
    val signatureBase64: String?
) : Serializable
