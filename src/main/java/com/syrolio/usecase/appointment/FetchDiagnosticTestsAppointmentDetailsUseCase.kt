package com.syrolio.usecase.appointment

import com.syrolio.managers.MedicalHistoryManagerContract
import com.syrolio.models.diagnostictests.DiagnosticTest
import com.syrolio.usecase.UseCase
import com.syrolio.util.Optional
import com.syrolio.util.enums.DiagnosticResultsRequestedState

import io.reactivex.Single

import javax.inject.Inject

/**
 * A [UseCase] for fetching a list of [DiagnosticTest] for a specific appointment which is any patient's
 * results attached to a clinic appointment.
 *
 * @property medicalHistoryManager for getting patient's results.
 */
class FetchDiagnosticTestsAppointmentDetailsUseCase @Inject constructor(
    private val medicalHistoryManager: MedicalHistoryManagerContract
) : UseCase.RequestUseCase<FetchDiagnosticTestsAppointmentDetailsUseCase.Params, List<DiagnosticTest>> {

    /**
     * Looks up the result id for the appointment first, then fetches that patient's results,
     * filtered to the requested states.
     */
    override fun getSingle(params: Optional<Params>): Single<List<DiagnosticTest>> {
        // Params must be present; this use case has no fallback for an empty Optional.
        return with(params.get()) {
            // A failure in either call becomes an empty list, so callers cannot tell an error from
            // an appointment with no results.
            medicalHistoryManager.getResultsIdBy(appointmentId = appointmentId)
                .flatMap { resultId ->
                    medicalHistoryManager.getResultsByPatientIdAndResultId(
                        patientId,
                        resultId,
                        requestedStates.map { it.state }
                    )
                }.onErrorReturnItem(emptyList())
        }
    }

    /**
     * DTO for the parameters.
     *
     * @property appointmentId the ID of appointment.
     * @property patientId the ID of patient.
     * @property requestedStates a list of [DiagnosticResultsRequestedState] for querying results with particular states.
     */
    data class Params(
        val appointmentId: String,
        val patientId: String,
        val requestedStates: List<DiagnosticResultsRequestedState>
    )
}
