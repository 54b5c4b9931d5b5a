package com.syrolio.models

import androidx.fragment.app.Fragment
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageTopLevelQuestion

/**
 * A triage question answered before the appointment: the fragment that shows it, the question as
 * offered, and the patient's answer.
 */
data class AppointmentInfoQuestionUiModel(
    val fragmentClass: Class<out Fragment>,
    val question: TriageTopLevelQuestion,
    val answer: TriageTopLevelQuestion
)
