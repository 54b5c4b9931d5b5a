package com.syrolio.webservice.entities

import com.syrolio.models.appointment.SpecialistReviewModel

/** A specialist review as the server sends it. */
data class SpecialistReviewSchema(
    val reviewDate: String?,
    val notes: String?,
    val participants: List<ReviewParticipantSchema>?,
    val pdfUrl: String?
) {
    fun mapToSpecialistReviewModel() = SpecialistReviewModel(this)
}
