package com.syrolio.features.booking.triagequestionnaire.data.schema

import com.syrolio.features.booking.appointmentdetails.data.model.RecommendedServiceSchema

/**
 * The triage questionnaire answers sent with a booking and read back by id.
 */
data class TriageQuestionnaireAnswers(
    val healthCategory: String,
    val dmnFileVersion: String,
    val chiefComplaint: String,
    val patientAgeInMonths: Int,
    val selectedPatientGender: String,
    val selectedPatientSexAtBirth: String?,
    val answers: List<NewTriageQuestionnaireDataSchema>,
    val recommendedService: RecommendedServiceSchema?
)
