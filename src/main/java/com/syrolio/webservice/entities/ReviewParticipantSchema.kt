/*
 * Holds one review participant and reduces it to a ReviewParticipantModel of name, summary line,
 * image and signature.
 */
package com.syrolio.webservice.entities

import com.syrolio.models.appointment.ReviewParticipantModel

data class ReviewParticipantSchema(
        val id: String,
        val fullName: String,
        val jobTitle: String?,
        val specialities: String?,
        val gmcNumber: String?,
        val image: String?,
        val signatureBase64: String?,
        val doctorId: String?
) {

    fun mapToReviewParticipantModel(): ReviewParticipantModel {
        // %s prints null as "null", so jobTitle "GP" with the other two null gives "GP, null, GMC
        // null".
        val info = String.format("%s, %s, GMC %s", jobTitle, specialities, gmcNumber)
        return ReviewParticipantModel(fullName, info, image, signatureBase64)
    }
}
