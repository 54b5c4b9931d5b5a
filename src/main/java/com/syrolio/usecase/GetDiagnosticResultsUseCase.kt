/*
 * Loads the current user's diagnostic test results, filtered by the requested result states.
 */
package com.syrolio.usecase

import com.syrolio.managers.MedicalHistoryManagerContract
import com.syrolio.models.diagnostictests.DiagnosticTest
import com.syrolio.util.Optional
import com.syrolio.util.enums.DiagnosticResultsRequestedState
import com.syrolio.webservice.repository.CachedUserRepository
import io.reactivex.Single
import javax.inject.Inject

class GetDiagnosticResultsUseCase @Inject constructor(
    private val userRepository: CachedUserRepository,
    private val medicalHistoryManager: MedicalHistoryManagerContract
) : UseCase.RequestUseCase<Iterable<DiagnosticResultsRequestedState>, List<DiagnosticTest>> {

    override fun getSingle(params: Optional<Iterable<DiagnosticResultsRequestedState>>): Single<List<DiagnosticTest>> {
        // Each requested state is reduced to its state string, in iteration order; two states give
        // a two-element list.
        val requestedStates = mutableListOf<String>().apply {
            params.get().forEach { test -> add(test.state) }
        }

        // The string list is built when getSingle is called, but the user lookup and the results
        // request run only on subscription, the user's id feeding the results request.
        return userRepository.user
            .map { patient -> patient.id }
            .flatMap { patientId ->
                medicalHistoryManager.getResultsByPatientId(patientId, requestedStates)
            }
    }
}
