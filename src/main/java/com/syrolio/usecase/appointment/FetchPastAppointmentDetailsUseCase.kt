/*
 * Loads a past appointment's details, then combines six follow-up requests into one
 * PastAppointmentUiBinding. Missing or failing doctor lookups fall back to empty values, while a
 * failure of any other request fails the whole result.
 */
package com.syrolio.usecase.appointment

import com.syrolio.managers.AppointmentsManagerContract
import com.syrolio.managers.DoctorsManagerContract
import com.syrolio.managers.UserManagerContract
import com.syrolio.util.Optional
import com.syrolio.helpers.SchedulerProvider
import com.syrolio.util.enums.DiagnosticResultsRequestedState
import androidx.core.util.Pair
import com.syrolio.models.diagnostictests.DiagnosticTest
import com.syrolio.webservice.entities.DcaAppointmentDetails
import com.syrolio.webservice.entities.DcaAppointmentReferralConsent
import com.syrolio.webservice.entities.DcaAppointmentSpecialistReferral
import com.syrolio.webservice.entities.DcaUser
import com.syrolio.webservice.entities.Doctor
import io.reactivex.Single
import javax.inject.Inject

/**
 * Loads a past appointment's details together with what they point to: the referral and consent
 * doctors, the GP referral doctor, the clinicians, the diagnostic results and the signed-in user.
 */
class FetchPastAppointmentDetailsUseCase @Inject constructor(
    private val appointmentsManager: AppointmentsManagerContract,
    private val doctorsManager: DoctorsManagerContract,
    private val userManager: UserManagerContract,
    private val diagnosticTestsUseCase: FetchDiagnosticTestsAppointmentDetailsUseCase,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * observeOn is the last step, so the combined result or any error reaches subscribers on the
     * UI scheduler.
     */
    fun fetchAppointmentDetailsData(
        appointmentId: String,
        doctorId: String?,
        patientId: String
    ): Single<PastAppointmentUiBinding> =
        appointmentsManager.fetchAppointmentDetails(appointmentId)
            .flatMap { details -> withRelatedData(details, appointmentId, patientId) }
            .observeOn(schedulerProvider.ui())

    private fun withRelatedData(
        details: DcaAppointmentDetails,
        appointmentId: String,
        patientId: String
    ): Single<PastAppointmentUiBinding> {
        // toList turns each stream into one list, so an appointment without referrals gives an
        // empty list instead of no value.
        val consents = appointmentsManager.streamDoctorConsentPairFrom(details.referralConsents).toList()
        val specialists = appointmentsManager.streamDoctorSpecialistReferralPairFrom(details.specialistReferrals).toList()
        val gpReferralId = details.gpReferralId
        // An empty id skips the lookup, and a failed lookup also gives the empty doctor, so this
        // source never fails the zip.
        val gpDoctor = if (gpReferralId.isEmpty()) Single.just(Doctor.emptyDoctor())
        else doctorsManager.getDoctorById(gpReferralId).onErrorReturnItem(Doctor.emptyDoctor())
        // A failed list of doctors becomes an empty list for the same reason.
        val doctors = doctorsManager.allDoctors.onErrorReturnItem(emptyList())
        // Only results in the received or published states are asked for.
        val diagnosticTests = diagnosticTestsUseCase.getSingle(
            Optional.of(
                FetchDiagnosticTestsAppointmentDetailsUseCase.Params(
                    appointmentId,
                    patientId,
                    listOf(DiagnosticResultsRequestedState.RECEIVED, DiagnosticResultsRequestedState.PUBLISHED)
                )
            )
        )
        // Results arrive in the order of this source list: 0 consents, 1 specialists, 2 GP doctor,
        // 3 doctors, 4 diagnostic tests, 5 user; changing that order without changing the indices
        // can cause a ClassCastException. The zip waits for all six, and the first error among
        // them fails it.
        return Single.zip(listOf(consents, specialists, gpDoctor, doctors, diagnosticTests, userManager.fetchUser())) { results ->
            @Suppress("UNCHECKED_CAST")
            PastAppointmentUiBinding(
                appointmentDetails = details,
                diagnosticTests = results[4] as List<DiagnosticTest>,
                doctorConsentPair = results[0] as List<Pair<Doctor, DcaAppointmentReferralConsent>>,
                doctorSpecialistPair = results[1] as List<Pair<Doctor, DcaAppointmentSpecialistReferral>>,
                gpDoctor = results[2] as Doctor,
                doctors = results[3] as List<Doctor>,
                user = results[5] as DcaUser
            )
        }
    }
}
