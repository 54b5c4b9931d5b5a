/*
 * Screen binding built from a SpecialistReviewModel, leaving out its pdfUrl.
 */
package com.syrolio.models.appointment

/** What the specialist review notes screen shows. */
data class SpecialistReviewNotesUiBinding(
    val reviewDate: String?,
    val notes: String,
    val participants: List<ReviewParticipantModel>
) {
    companion object {
        /**
         * A null model note becomes an empty string, so the screen's notes are never null. The
         * date and participants pass through unchanged.
         */
        fun mapFromSpecialistReviewModel(model: SpecialistReviewModel) = SpecialistReviewNotesUiBinding(
            reviewDate = model.reviewDate,
            notes = model.notes.orEmpty(),
            participants = model.participants
        )
    }
}
