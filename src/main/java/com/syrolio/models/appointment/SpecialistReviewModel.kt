package com.syrolio.models.appointment

import com.syrolio.webservice.entities.SpecialistReviewSchema
import java.io.Serializable

/** A specialist's review of an appointment: when, the notes, who took part, and the report PDF. */
data class SpecialistReviewModel(
    val reviewDate: String?,
    val notes: String?,
    val participants: List<ReviewParticipantModel>,
    val pdfUrl: String?
) : Serializable {
    constructor(schema: SpecialistReviewSchema) : this(
        schema.reviewDate,
        schema.notes,
        schema.participants.orEmpty().map { it.mapToReviewParticipantModel() },
        schema.pdfUrl
    )
}
