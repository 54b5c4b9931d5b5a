package com.syrolio.usecase.appointment

import androidx.core.util.Pair
import com.syrolio.models.diagnostictests.DiagnosticTest
import com.syrolio.webservice.entities.DcaAppointmentDetails
import com.syrolio.webservice.entities.DcaAppointmentReferralConsent
import com.syrolio.webservice.entities.DcaAppointmentSpecialistReferral
import com.syrolio.webservice.entities.DcaUser
import com.syrolio.webservice.entities.Doctor

/**
 * Everything the past appointment screen shows, loaded together.
 */
data class PastAppointmentUiBinding(
    val appointmentDetails: DcaAppointmentDetails,
    val diagnosticTests: List<DiagnosticTest>,
    val doctorConsentPair: List<Pair<Doctor, DcaAppointmentReferralConsent>>,
    val doctorSpecialistPair: List<Pair<Doctor, DcaAppointmentSpecialistReferral>>,
    /** The doctor of the private GP referral; an empty doctor when there is none. */
    val gpDoctor: Doctor,
    val doctors: List<Doctor>,
    val user: DcaUser
)
