package com.syrolio.views.model

import android.view.View
import com.syrolio.models.appointment.SpecialistReviewModel
import com.syrolio.util.DateUtils

/**
 * What the past-appointment screen shows of a specialist review: its date, who took part, and the
 * actions for opening the full review and downloading its report.
 */
data class SpecialistReviewUiBinding(
    val reviewDate: String,
    val participantNames: List<String>,
    val onExpandClicked: View.OnClickListener,
    val onDownloadClicked: View.OnClickListener
) {
    companion object {
        fun mapFromSpecialistReviewModel(
            model: SpecialistReviewModel,
            onExpandClicked: View.OnClickListener,
            onDownloadClicked: View.OnClickListener
        ) = SpecialistReviewUiBinding(
            reviewDate = DateUtils.getFormattedDateTimeStringWithoutTimezone(model.reviewDate).orEmpty(),
            participantNames = model.participants.map { it.fullName },
            onExpandClicked = onExpandClicked,
            onDownloadClicked = onDownloadClicked
        )
    }
}
